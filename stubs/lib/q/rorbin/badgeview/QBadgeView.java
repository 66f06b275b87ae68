// Stand-in for BadgeView 1.1.x (q.rorbin.badgeview), not served by any registry: only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/** Overlays its target (a ViewGroup) and draws a red pill with the number at the top end; 0 shows nothing. */
public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int number;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        offsetX = offsetY = density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * This stub adds the badge as a child of the target itself, so a target that is not a
     * ViewGroup throws; the library wraps any target in a container inside the target's parent.
     */
    public Badge bindTarget(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? x * density : x;
        offsetY = isDpValue ? y * density : y;
        invalidate();
        return this;
    }

    /**
     * The animate flag is ignored in this stub; the library plays its explosion animation when it
     * is true.
     */
    public void hide(boolean animate) { setBadgeNumber(0); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        float h = (number < 0 ? 8 : 16) * density, w = Math.max(h, paint.measureText(text) + 8 * density);
        RectF r = new RectF(getWidth() - offsetX - w, offsetY, getWidth() - offsetX, offsetY + h);
        paint.setColor(0xFFE84E40);
        canvas.drawRoundRect(r, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(text, r.centerX(), r.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
