// Stand-in for Play services' SuccessContinuation (the type Task.r and Task.s take): turns a result into the next task.
package com.google.android.gms.tasks;

public interface h {
    i a(Object result) throws Exception;
}
