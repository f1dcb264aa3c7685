// Stand-in for Play services' Continuation (the type Task.k takes): turns a finished task into the next task.
package com.google.android.gms.tasks;

public interface a {
    i a(i task) throws Exception;
}
