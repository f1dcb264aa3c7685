/*
 * A Picasso transformation that crops an image to its centered square and paints that square into
 * a circle of the same size on a new bitmap.
 */
package sub4sub.subscribers.Util1;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class CircleTransform implements Transformation {
    @Override
    public final String key() {
        return "";
    }

    @Override
    public final Bitmap transform(Bitmap bitmap) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 300x200 image, min is 200 and the crop starts at (50, 0), giving a 200x200 square.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        try {
            Bitmap circle = Bitmap.createBitmap(min, min, bitmap.getConfig());
            // createBitmap may return the source itself when the crop covers the whole image, so
            // the source is recycled only when a separate square exists.
            if (square != bitmap) {
                bitmap.recycle();
            }
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint();
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            paint.setShader(new BitmapShader(square, tileMode, tileMode));
            paint.setAntiAlias(true);
            float radius = min / 2.0f;
            canvas.drawCircle(radius, radius, radius, paint);
            square.recycle();
            return circle;
        } catch (Exception e) {
            return bitmap;
        }
    }
}
