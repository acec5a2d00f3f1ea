/*
 * Floating game mode button that keeps itself on screen, snaps to the left, right or top edge, and
 * folds into a thin strip along that edge. adjustPosition clamps and snaps the window, refreshes
 * the image through updateIcon, stores the point through onPositionChanged, and only then applies
 * the layout. animateExpand shrinks or regrows the icon with one shared animator, steered by state
 * and adsorbEdge. getInitPosition reads the stored point back and swaps its axes when the
 * orientation has changed since it was saved.
 */
package app.floating;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.GameModeConfig;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;
import com.fast.ax.autoclicker.automatictap.util.DisplayUtil;

/**
 * 游戏模式切换按钮
 */
public final class GameModeSwitchView extends FloatPanelView {
    /**
     * Read by updateIcon and adjustPosition; animateExpand switches it before its animation
     * starts.
     */
    public int state = 0; // 0 展开 1 折叠
    public final View rootView;
    public final ImageView iconView;

    /**
     * Its values 1 to 100 act as a percentage. Fold and unfold both reuse this one instance, so
     * listeners added by earlier calls stay attached.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(1, 100); //属性动画
    /**
     * Recorded only when a fold begins, and 0 before the first fold. Unfolding and snapping while
     * folded rebuild the icon from these sizes.
     */
    public int expandedWidth; // 展开时宽度
    public int expandedHeight; // 展开时高度
    /**
     * The constructor overwrites this with the pixel value dpToPx gives for 15.
     */
    public int minIconSize = 35; // 最小尺寸

    /**
     * Set by adjustPosition to Gravity.TOP, LEFT or RIGHT. It stays 0 until the first snap, and
     * updateIcon then shows fold_4 while folded.
     */
    public int adsorbEdge; // 吸附位置


    public GameModeSwitchView(Context context) {
        super(context, R.layout.float_game_mode_switch, new int[]{R.id.game_mode_switch});
        rootView = findViewById(R.id.game_mode_switch);
        iconView = (ImageView) findViewById(R.id.iv_game_mode);
        this.minIconSize = com.google.android.play.core.appupdate.d_2.dpToPx(context, 15.0f);
    }

    // 更新配置
    @Override
    public final void onPositionChanged(int x, int y, boolean land) {
        EClickScript script = ScriptManager.getInstance().getCurrentScript();
        if (script != null) {
            GameModeConfig config = script.getGameModeConfig();
            if (config == null) {
                config = new GameModeConfig();
            }
            config.setLand(land);
            config.setSx(x);
            config.setSy(y);
            script.setGameModeConfig(config);
        }
    }

    @Override
    public final void adjustPosition() {
        // Clamps the window into [0, maxX] x [0, maxY] and snaps it to an edge when adsorbEnabled is
        // set. It then saves and applies the position, after clamping and snapping, so the stored
        // point is the one shown.
        WindowManager.LayoutParams lp = this.layoutParams;

        if (lp.x <= 0) {
            lp.x = 0;
        }
        if (lp.y <= 0) {
            lp.y = 0;
        }
        if (lp.x >= maxX) {
            lp.x = maxX;
        }
        if (lp.y >= maxY) {
            lp.y = maxY;
        }

        if (adsorbEnabled) {
            // 48为横屏顶边吸边
            // 3为左边
            // 5为右边
            int toTop = (lp.y >= (maxY / 2)) ? (maxY - lp.y) : lp.y; //距屏幕上下边的距离

            int toSide;
            if (lp.x < (maxX / 2)) {
                toSide = lp.x; //屏幕左边宽度
            } else {
                toSide = maxX - lp.x; //屏幕右边宽度
            }

            // Only landscape can snap to the top. For example, with maxX 2000, maxY 1000, x 900
            // and y 100, toSide is 900 and toTop is 100, so the button goes to the top.
            if (isLandscape && toSide >= toTop) {
                adsorbEdge = Gravity.TOP;
                lp.y = 0;
                FrameLayout.LayoutParams ivLp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                // While folded, the icon is re-laid as a strip along the new edge: full expanded
                // width and minIconSize tall for the top edge, or minIconSize wide for the sides.
                if (state == 1) {
                    // 只减少了高度 要跟原始数值相同
                    ivLp.height = minIconSize;
                    ivLp.width = expandedWidth;
                }

                ivLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                iconView.setLayoutParams(ivLp);
                iconView.setBackgroundResource(R.drawable.float_adsorb_top);
            } else if (lp.x > (maxX / 2)) {
                adsorbEdge = Gravity.RIGHT;
                lp.x = maxX;
                FrameLayout.LayoutParams ivLp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                if (state == 1) {
                    ivLp.height = expandedHeight;
                    ivLp.width = minIconSize;
                }

                ivLp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                iconView.setLayoutParams(ivLp);
                iconView.setBackgroundResource(R.drawable.float_adsorb_right);
            } else {
                adsorbEdge = Gravity.LEFT;
                lp.x = 0;
                FrameLayout.LayoutParams ivLp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                if (state == 1) {
                    ivLp.height = expandedHeight;
                    ivLp.width = minIconSize;
                }
                ivLp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                iconView.setLayoutParams(ivLp);
                iconView.setBackgroundResource(R.drawable.float_adsorb_left);
            }
        }

        // Runs after snapping, so a folded icon gets the image that matches its new edge.
        updateIcon();

        onPositionChanged(lp.x, lp.y, isLandscape);
        windowManager.updateViewLayout(this, this.layoutParams);
    }

    /**
     * An expanded button always shows the same image; a folded one picks its image by adsorbEdge.
     */
    public final void updateIcon() {
        if (state == 0) {
            iconView.setImageResource(R.mipmap.v3_game_mode_icon);
        } else {
            if (adsorbEdge == Gravity.TOP) {
                iconView.setImageResource(R.mipmap.v3_game_mode_fold_3);
            } else {
                if (adsorbEdge == Gravity.LEFT) {
                    iconView.setImageResource(R.mipmap.v3_game_mode_fold_2);
                } else if (adsorbEdge == Gravity.RIGHT) {
                    iconView.setImageResource(R.mipmap.v3_game_mode_fold_1);
                } else {
                    iconView.setImageResource(R.mipmap.v3_game_mode_fold_4);
                }
            }
        }
    }

    /**
     * 折叠/展开
     *
     * @param fold true为折叠，false为展开
     */
    public final void animateExpand(boolean fold) {
        if (fold) {
            // Folding twice, or unfolding twice, returns at once without touching the animator.
            if (state == 1) {
                return;
            }
            // The sizes must be taken before shrinking starts; later unfolding grows back to them.
            expandedWidth = iconView.getWidth();
            expandedHeight = iconView.getHeight();

            // Set before start, so the end listener's updateIcon call already sees the folded
            // state.
            state = 1;
            animator.setDuration(300);
            animator.setRepeatCount(0);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();

                    // 看看是否从顶边吸边
                    if (adsorbEdge == Gravity.TOP) {
                        iconParams.width = expandedWidth;

                        // This works out to roughly expandedHeight × (101 − value) / 100. With
                        // expandedHeight 200: value 1 gives 200, value 50 gives 102, and value 100
                        // gives 2, which is then raised to minIconSize.
                        iconParams.height = expandedHeight - ((expandedHeight * value) - expandedHeight) / 100;
                        // 设置最小高度数值
                        if (iconParams.height < minIconSize) {
                            iconParams.height = minIconSize;
                        }
                    } else {
                        iconParams.height = expandedHeight;
                        // Side edges, and a button that has never snapped, shrink in width with
                        // the same formula.
                        iconParams.width = expandedWidth - ((expandedWidth * value) - expandedWidth) / 100;
                        // 设置最小宽度数值
                        if (iconParams.width < minIconSize) {
                            iconParams.width = minIconSize;
                        }
                    }

                    iconView.setLayoutParams(iconParams);
                }
            });

            animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {

                }

                // The end of a fold swaps in the edge-specific folded image.
                public void onAnimationEnd(Animator animation) {
                    updateIcon();
                }

                public void onAnimationCancel(Animator animation) {

                }

                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.start();
        } else {
            if (state == 0) {
                return;
            }
            // Set before the animation, so the end listener left by an earlier fold calls
            // updateIcon with state 0 and restores the expanded image.
            state = 0;

            animator.setDuration(300);
            animator.setRepeatCount(0);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int percent = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
                    if (adsorbEdge == Gravity.TOP) {
                        iconParams.width = expandedWidth;
                        // The height grows from 1% to the full size; for 200 it gives 2, then 100
                        // at 50, then 200 at the end.
                        iconParams.height = (expandedHeight * percent) / 100;
                    } else {
                        iconParams.height = expandedHeight;
                        iconParams.width = (expandedWidth * percent) / 100;
                    }
                    iconView.setLayoutParams(iconParams);
                }
            });
            animator.start();
        }
    }

    @Override
    public final void setButtonSize(View v) {

    }

    @Override
    public Point getInitPosition() {
        // With nothing saved, the button starts a third of the way across and down the display.
        int initX = getDisplayWidth() / 3;
        int initY = getDisplayHeight() / 3;
        EClickScript script = ScriptManager.getInstance().getCurrentScript();
        if (script != null) {
            GameModeConfig config = script.getGameModeConfig();
            // A saved point of (0, 0) counts as unsaved and falls back to the default.
            if (config != null && (config.getSx() != 0 || config.getSy() != 0)) {
                if (DisplayUtil.isLandscape(context) == config.isLand()) {
                    return new Point(config.getSx(), config.getSy());
                } else {
                    // The orientation has changed since saving, so the axes are swapped: (1200,
                    // 300) saved in landscape opens at (300, 1200) in portrait.
                    return new Point(config.getSy(), config.getSx());
                }
            }
        }
        return new Point(initX, initY);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getDirection() {
        // Always 0, and setDirection ignores its argument.
        return 0;
    }

    @Override
    public void setDirection(int direction) {
    }

    public boolean getPlayState() {
        // The play state is stored in the inherited firstClickEnabled flag.
        return firstClickEnabled;
    }

    public void setPlayState(boolean play) {
        this.firstClickEnabled = play;
    }
}
