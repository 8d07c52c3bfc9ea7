// Stand-in for BigImageViewPager's PhotoViewAttacher (cc.shinichi.library.view.photoview), which
// Maven Central does not serve. It keeps the base matrix that places the drawable in its
// ImageView for the chosen scale type, and shows it through the view's image matrix, so that
// callers may move the base matrix and show it again. There is no pinch zoom.
package cc.shinichi.library.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView imageView;
    private final Matrix mBaseMatrix = new Matrix();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    /** Places the drawable again for the view's size and the scale type. */
    void update() {
        mBaseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            RectF src = new RectF(0, 0, width, height);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            switch (scaleType) {
                case CENTER:
                    mBaseMatrix.postTranslate((viewWidth - width) / 2, (viewHeight - height) / 2);
                    break;
                case CENTER_CROP:
                    float scale = Math.max(viewWidth / width, viewHeight / height);
                    mBaseMatrix.postScale(scale, scale);
                    mBaseMatrix.postTranslate((viewWidth - width * scale) / 2, (viewHeight - height * scale) / 2);
                    break;
                case CENTER_INSIDE:
                    float inside = Math.min(1f, Math.min(viewWidth / width, viewHeight / height));
                    mBaseMatrix.postScale(inside, inside);
                    mBaseMatrix.postTranslate((viewWidth - width * inside) / 2, (viewHeight - height * inside) / 2);
                    break;
                case FIT_START:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        checkAndDisplayMatrix();
    }

    /** Shows the base matrix as it stands. */
    private void checkAndDisplayMatrix() {
        imageView.setImageMatrix(mBaseMatrix);
    }
}
