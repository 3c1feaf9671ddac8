/*
 * Draws a two-state slide switch from three bitmaps and toggles it by dragging or tapping. While a
 * finger is down, position follows its x coordinate; onDraw picks the background by which half the
 * finger is in and centres the slider on it. On release the state becomes open if the finger ended
 * in the right half. The listener hears only changes made by touch, while setCheck changes the
 * state silently.
 */
package cn.alvirex.card.mvp.activeinfo.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.alvirex.card.R;

public class SlipButton extends View implements View.OnTouchListener {
  private boolean isOpen;
  private boolean dragging = false;
  private boolean notifyEnabled = false;
  private OnCheckChangedListener listener;
  private Bitmap openBitmap;
  private Bitmap closeBitmap;
  private Bitmap sliderBitmap;

  /**
   * Finger x while dragging; otherwise onDraw resets it to 0 or to the open bitmap's width.
   */
  private float position;
  /**
   * Slider bounds at the closed and open ends; only their left edges are used when drawing.
   */
  private Rect leftRect;
  private Rect rightRect;

  public SlipButton(Context context) {
    super(context);
    init();
  }

  public SlipButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Bitmaps are decoded once per view, and the slider ends are derived from the slider width and
   * the closed bitmap's width.
   */
  private void init() {
    this.openBitmap =
        BitmapFactory.decodeResource(this.getResources(),
            R.drawable.wbcf_slip_bg_open);
    this.closeBitmap =
        BitmapFactory.decodeResource(this.getResources(),
            R.drawable.wbcf_slip_bg_close);

    this.sliderBitmap =
        BitmapFactory.decodeResource(this.getResources(),
            R.drawable.wbcf_slip_button);
    this.leftRect =
        new Rect(0, 0, sliderBitmap.getWidth(), sliderBitmap
            .getHeight());
    this.rightRect =
        new Rect(closeBitmap.getWidth() - sliderBitmap.getWidth(), 0,
            closeBitmap.getWidth(), sliderBitmap.getHeight());

    this.setOnTouchListener(this);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Matrix matrix = new Matrix();
    Paint paint = new Paint();

    // While dragging, position is the finger's, set in onTouch.
    if (!dragging) {
      if (isOpen) {
        position = openBitmap.getWidth();
      } else {
        position = 0;
      }
    }

    // Integer half width picks the background: with a width of 100, a position of 49 shows the
    // closed bitmap and 50 shows the open one.
    if (position < openBitmap.getWidth() / 2) {
      canvas.drawBitmap(closeBitmap, matrix, paint);
    } else {
      canvas.drawBitmap(openBitmap, matrix, paint);
    }
    float slider_left = 0;
    if (dragging) {
      // The slider is centred under the finger and then clamped. With an open bitmap 100 wide and
      // a slider 40 wide, a finger at 90 gives 70, which is cut back to 60.
      if (position >= openBitmap.getWidth()) {
        slider_left = openBitmap.getWidth() - sliderBitmap.getWidth() / 2;
      } else {
        slider_left = position - sliderBitmap.getWidth() / 2;
      }
    } else {
      if (isOpen) {
        slider_left = rightRect.left;
      } else {
        slider_left = leftRect.left;
      }
    }

    if (slider_left < 0) {
      slider_left = 0;
    } else if (slider_left > openBitmap.getWidth() - sliderBitmap.getWidth()) {
      slider_left = openBitmap.getWidth() - sliderBitmap.getWidth();
    }
    canvas.drawBitmap(sliderBitmap, slider_left, 0, paint);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        position = event.getX();
        break;
      case MotionEvent.ACTION_DOWN:
        // A press outside the open bitmap's area returns false, so the gesture is not consumed and
        // no drag starts.
        if (event.getX() > openBitmap.getWidth()
            || event.getY() > openBitmap.getHeight()) {
          return false;
        }
        dragging = true;
        position = event.getX();
        break;
      case MotionEvent.ACTION_UP:
        // Release decides the state from the final x alone, using the same half-width split as
        // onDraw.
        dragging = false;
        boolean lastStatus = isOpen;
        isOpen = event.getX() >= (openBitmap.getWidth() / 2);
        // notifyEnabled guards against a null listener, and only real state changes are reported.
        if (notifyEnabled && lastStatus != isOpen) {
          listener.onCheckChanged(isOpen);
        }
        break;
      default:
        break;
    }
    // Every handled event, including each move, redraws the switch.
    invalidate();
    return true;
  }

  /**
   * Programmatic changes redraw the switch but never reach the listener.
   */
  public void setCheck(boolean isCheck) {
    if (this.isOpen != isCheck) {
      this.isOpen = isCheck;
      invalidate();
    }
  }

  /**
   * The listener is told of each state change made by touch.
   */
  public void setOnCheckChangedListener(OnCheckChangedListener listener) {
    this.listener = listener;
    this.notifyEnabled = listener != null;
  }

  public interface OnCheckChangedListener {
    void onCheckChanged(boolean checked);
  }
}
