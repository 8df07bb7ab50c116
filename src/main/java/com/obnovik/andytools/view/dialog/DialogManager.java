/*
 * Shows modal dialogs through one shared instance that holds a single AlertDialogS built from the
 * dialog_normal_new layout, plus its title, content, two button and image views. Each show method
 * rebuilds the layout and dialog when none exists yet or the Context differs from the one stored.
 * Otherwise it dismisses the dialog if it is showing, or with autoCloseDialog false leaves it
 * alone and returns. It then sets every child view's text and visibility from its arguments,
 * attaches click handlers and calls show. Because the views are shared, every variant sets the
 * visibility of each view it uses or hides, and values it does not set, such as cancelable flags,
 * remain from earlier calls. Callers get the dialog back through the two listener interfaces or
 * getDialog.
 */
package com.obnovik.andytools.view.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovik.andytools.R;
import com.obnovik.andytools.utils.StringUtils;

/**
 * 弹窗
 */
public class DialogManager {

    /**
     * String codes for the four dialog kinds; no method in this class reads them.
     */
    public static final String TYPENORMAL = "1";// 普通弹窗
    public static final String TYPEUPGRADE = "2";// 升级弹窗
    public static final String TYPECUSTOMERSERVICE = "3";// 客服弹窗
    public static final String TYPECUSTOM = "4";// 可自定义样式的弹窗

    /**
     * Lazily created by getInstance and kept for the process lifetime, so all callers share one
     * dialog.
     */
    private static DialogManager myInstance;
    /**
     * The one dialog reused across show calls; it is null until the first show call with a
     * non-null Context.
     */
    private AlertDialogS mDialog;
    private TextView mDialogTitle;
    private TextView mDialogContent;
    private TextView mLeftButton;
    private TextView mRightButton;
    private ImageView mImageVew;
    /**
     * Root of the inflated layout; it is replaced, together with the widget fields, each time
     * getView runs.
     */
    private View view;
    /**
     * Context the current mDialog was built with; it is compared with equals to decide whether to
     * rebuild, and is set on every show call, so it is non-null whenever mDialog is.
     */
    private Context mContext;

    private DialogManager() {
    }

    /**
     * Synchronized so two threads calling at the same time cannot create two instances.
     */
    public static synchronized DialogManager getInstance() {
        if (myInstance == null) {
            myInstance = new DialogManager();
        }
        return myInstance;
    }

    /**
     * Inflates the layout with no parent and caches its child views; it must run before the dialog
     * is created from view, so the widget fields always belong to the current dialog.
     */
    private void getView(Context mContext) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_normal_new, null);
        mDialogTitle = (TextView) view.findViewById(R.id.title);
        mDialogContent = (TextView) view.findViewById(R.id.content);
        // A scrolling movement method lets long content text scroll inside the TextView.
        mDialogContent.setMovementMethod(new ScrollingMovementMethod());
        mLeftButton = (TextView) view.findViewById(R.id.cancel);
        mRightButton = (TextView) view.findViewById(R.id.done);
        mImageVew = (ImageView) view.findViewById(R.id.dialog_image);
    }

    /**
     * 升级弹窗
     *
     * @param mContext
     * @param content
     */
    public void showDialogUpgrade(Context mContext, String content) {
        // A null Context is ignored with no dialog shown; the same guard appears in every show
        // method.
        if (mContext != null) {
            // mDialog is checked first, so this.mContext is only dereferenced once a dialog, and
            // with it a stored Context, exists.
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            this.mContext = mContext;
            mDialogTitle.setText(R.string.upgrade_dialog_title);
            mDialogTitle.setVisibility(View.VISIBLE);
            mDialogContent.setText(content);
            mDialogContent.setVisibility(View.VISIBLE);
            mLeftButton.setText(R.string.modify_to_cancel);
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setText(R.string.go_updata);
            // Both buttons only close the dialog; this variant takes no listener.
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mImageVew.setVisibility(View.GONE);
            mDialog.show();
        }
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param title
     * @param content
     */
    public void showDialogNormal(Context mContext, String title, String content) {
        if (mContext != null) {
            // An empty title is replaced by the default title string before any view is touched.
            if (StringUtils.isEmpty(title)) {
                title = mContext.getResources().getString(R.string.dialog_title_default);
            }
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            this.mContext = mContext;
            if (StringUtils.isEmpty(content)) {
                mDialogContent.setVisibility(View.GONE);
            } else {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(content);
            }
            if (StringUtils.isEmpty(title)) {
                mDialogTitle.setText(R.string.dialog_title_default);
            } else {
                mDialogTitle.setText(title);
            }
            mDialogTitle.setVisibility(View.VISIBLE);
            mLeftButton.setText(R.string.sure);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mLeftButton.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.GONE);
            mImageVew.setVisibility(View.GONE);

            mDialog.show();
        }
    }

    /**
     * 修改按钮文字，在dialog展示之前
     *
     * @param msg
     */
    public void setButtonText(String msg) {
        // mLeftButton is null until a show call has run getView. Every show method that uses the
        // left button sets its text again, so this text lasts only until the next such call.
        this.mLeftButton.setText(msg);
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param content
     */
    public void showDialogNormal(Context mContext, String content) {
        // Delegates with autoCloseDialog true, so an already showing dialog for the same Context
        // is replaced.
        showDialogNormal(mContext, content, true);
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param content
     * @param autoCloseDialog
     */
    public void showDialogNormal(Context mContext, String content, boolean autoCloseDialog) {
        if (mContext != null) {
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                // With autoCloseDialog false, a dialog already showing for the same Context is
                // kept as it is and nothing is changed.
                if (autoCloseDialog) {
                    mDialog.dismiss();
                } else {
                    return;
                }
            }
            this.mContext = mContext;
            if (StringUtils.isEmpty(content)) {
                mDialogContent.setVisibility(View.GONE);
            } else {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(content);
            }
            // This variant never shows a title, only content and one confirm button.
            mDialogTitle.setVisibility(View.GONE);
            mLeftButton.setText(R.string.sure);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mLeftButton.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.GONE);
            mImageVew.setVisibility(View.GONE);

            mDialog.show();
        }
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param title
     * @param content
     * @param leftButtonValue
     * @param rightButtonValue
     * @param onClickListener
     */
    public void showDialogNormal(Context mContext, String title, String content, String leftButtonValue,
                                 String rightButtonValue, final OnRightButtonClickListener onClickListener) {
        // Delegates with canceledOnTouchOutside true.
        showDialogNormal(mContext, title, content, leftButtonValue, rightButtonValue, true, onClickListener);
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param title
     * @param content
     * @param leftButtonValue
     * @param rightButtonValue
     * @param canceledOnTouchOutside
     * @param onClickListener
     */
    public void showDialogNormal(Context mContext, String title, String content, String leftButtonValue,
                                 String rightButtonValue, boolean canceledOnTouchOutside, final OnRightButtonClickListener onClickListener) {
        if (mContext != null) {
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            this.mContext = mContext;
            if (StringUtils.isEmpty(title)) {
                mDialogTitle.setVisibility(View.GONE);
            } else {
                mDialogTitle.setVisibility(View.VISIBLE);
                mDialogTitle.setText(title);
            }
            if (StringUtils.isEmpty(content)) {
                mDialogContent.setVisibility(View.GONE);
            } else {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(content);
            }
            if (!StringUtils.isEmpty(leftButtonValue)) {
                mLeftButton.setText(leftButtonValue);
            } else {
                // Empty or null labels fall back to string resources: cancel on the left, sure on
                // the right.
                mLeftButton.setText(R.string.cancel);
            }
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            if (!StringUtils.isEmpty(rightButtonValue)) {
                mRightButton.setText(rightButtonValue);
            } else {
                mRightButton.setText(R.string.sure);
            }
            mRightButton.setVisibility(View.VISIBLE);
            // The right button does not dismiss by itself; the listener gets the dialog and
            // decides. With a null listener the tap does nothing.
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onButonClick(mDialog);
                    }
                }
            });
            mImageVew.setVisibility(View.GONE);

            // The same flag also controls back-key cancelling. Both values stay on mDialog for
            // later show calls that do not set them, as long as the dialog is reused.
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mDialog.setCancelable(canceledOnTouchOutside);
            mDialog.show();
        }
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param title
     * @param content
     * @param rightButtonValue
     * @param onClickListener
     */
    public void showDialogNormal(Context mContext, String title, String content, String rightButtonValue,
                                 final OnRightButtonClickListener onClickListener) {
        // Delegates with autoCloseDialog true.
        showDialogNormal(mContext, title, content, rightButtonValue, onClickListener, true);
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param title
     * @param content
     * @param rightButtonValue
     * @param onClickListener
     */
    public void showDialogNormal(Context mContext, String title, String content, String rightButtonValue,
                                 final OnRightButtonClickListener onClickListener, boolean autoCloseDialog) {
        // Delegates with canceledOnTouchOutside true, reaching the single-button variant below.
        showDialogNormal(mContext, title, content, rightButtonValue, true, onClickListener, autoCloseDialog);
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param title
     * @param content
     * @param rightButtonValue
     * @param canceledOnTouchOutside
     * @param onClickListener
     */
    public void showDialogNormal(Context mContext, String title, String content, String rightButtonValue,
                                 boolean canceledOnTouchOutside, final OnRightButtonClickListener onClickListener,
                                 boolean autoCloseDialog) {
        if (mContext != null) {
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                if (autoCloseDialog) {
                    mDialog.dismiss();
                } else {
                    return;
                }
            }
            this.mContext = mContext;
            if (StringUtils.isEmpty(title)) {
                mDialogTitle.setVisibility(View.GONE);
            } else {
                mDialogTitle.setVisibility(View.VISIBLE);
                mDialogTitle.setText(title);
            }
            if (StringUtils.isEmpty(content)) {
                mDialogContent.setVisibility(View.GONE);
            } else {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(content);
            }
            if (!StringUtils.isEmpty(rightButtonValue)) {
                mRightButton.setText(rightButtonValue);
            } else {
                mRightButton.setText(R.string.sure);
            }
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onButonClick(mDialog);
                    }
                }
            });
            // Single-button layout: only the right button is visible, so the left button's old
            // listener cannot be reached.
            mLeftButton.setVisibility(View.GONE);
            mImageVew.setVisibility(View.GONE);

            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mDialog.setCancelable(canceledOnTouchOutside);
            mDialog.show();
        }
    }

    /**
     * 普通的弹窗
     *
     * @param mContext
     * @param title
     * @param content
     * @param leftButtonValue
     * @param rightButtonValue
     * @param onLeftButtonClickListener
     * @param onClickListener
     */
    public void showDialogNormal(Context mContext, String title, String content, String leftButtonValue,
                                 String rightButtonValue, final OnLeftButtonClickListener onLeftButtonClickListener, final OnRightButtonClickListener onClickListener) {
        // Takes a listener for each button; unlike the other two-button variants, the left button
        // does not dismiss by itself.
        if (mContext != null) {
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            this.mContext = mContext;
            if (StringUtils.isEmpty(title)) {
                mDialogTitle.setVisibility(View.GONE);
            } else {
                mDialogTitle.setVisibility(View.VISIBLE);
                mDialogTitle.setText(title);
            }
            if (StringUtils.isEmpty(content)) {
                mDialogContent.setVisibility(View.GONE);
            } else {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(content);
            }
            if (!StringUtils.isEmpty(leftButtonValue)) {
                mLeftButton.setText(leftButtonValue);
            } else {
                mLeftButton.setText(R.string.cancel);
            }
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null left listener, the left button does nothing when tapped.
                    if (onLeftButtonClickListener != null) {
                        onLeftButtonClickListener.onButonClick(mDialog);
                    }
                }
            });
            if (!StringUtils.isEmpty(rightButtonValue)) {
                mRightButton.setText(rightButtonValue);
            } else {
                mRightButton.setText(R.string.sure);
            }
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onButonClick(mDialog);
                    }
                }
            });
            mImageVew.setVisibility(View.GONE);

            // The cancelable and touch-outside flags are not set here, so the values from the last
            // variant that set them still apply.
            mDialog.show();
        }
    }

    /**
     * 客服弹窗
     *
     * @param mContext
     * @param content
     */
    public void showDialogCustomerService(Context mContext, String content) {
        if (mContext != null) {
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            this.mContext = mContext;
            // Fixed title and button labels from resources; content is shown even when empty.
            mDialogTitle.setText(R.string.dialog_customer_service_title);
            mDialogTitle.setVisibility(View.VISIBLE);
            mDialogContent.setText(content);
            mDialogContent.setVisibility(View.VISIBLE);
            mLeftButton.setText(R.string.cancel);
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mRightButton.setText(R.string.dialog_customer_service_rightbutton);
            mRightButton.setVisibility(View.VISIBLE);
            // The right button has an empty handler, so tapping it neither acts nor closes the
            // dialog.
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 右边按钮暂无操作
                }
            });
            mImageVew.setVisibility(View.GONE);

            mDialog.show();
        }
    }

    /**
     * 自定义弹窗
     */
    public void showDialogCustom(Context mContext, String title, String content, int imagedrawable) {
        // Title and content are set without an emptiness check, so both views stay visible even
        // with empty text.
        if (mContext != null) {
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            this.mContext = mContext;
            mDialogTitle.setText(title);
            mDialogTitle.setVisibility(View.VISIBLE);
            mDialogContent.setText(content);
            mDialogContent.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.GONE);
            mLeftButton.setText(R.string.sure);
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // 0 is not a valid Android resource ID, so passing 0 hides the image instead of
            // loading a drawable.
            if (imagedrawable == 0) {
                mImageVew.setVisibility(View.GONE);
            } else {
                mImageVew.setVisibility(View.VISIBLE);
                mImageVew.setImageResource(imagedrawable);
            }

            mDialog.show();
        }
    }

    public void dismissDilaog(Context mContext) {
        // Closes the dialog only if it was built for this same Context, so a caller cannot close a
        // dialog shown for another screen. mDialog is checked before this.mContext, so a fresh
        // manager does not dereference null.
        if (mContext != null && mDialog != null && this.mContext.equals(mContext) && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showDialogRNNormal(Context mContext, String title, String content, String leftButtonValue,
                                   String rightButtonValue, final OnRightButtonClickListener onClickListener) {
        if (mContext != null) {
            if (mDialog == null || !this.mContext.equals(mContext)) {
                getView(mContext);
                mDialog = new AlertDialogS.Builder(mContext).setView(view).createNew();
            } else if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            this.mContext = mContext;
            if (StringUtils.isEmpty(title)) {
                mDialogTitle.setVisibility(View.GONE);
            } else {
                mDialogTitle.setVisibility(View.VISIBLE);
                mDialogTitle.setText(title);
            }
            if (StringUtils.isEmpty(content)) {
                mDialogContent.setVisibility(View.GONE);
            } else {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(content);
            }
            // Unlike the other two-button variants, an empty left label hides the left button
            // instead of falling back to the cancel text.
            if (!StringUtils.isEmpty(leftButtonValue)) {
                mLeftButton.setText(leftButtonValue);
                mLeftButton.setVisibility(View.VISIBLE);
            } else {
                mLeftButton.setVisibility(View.GONE);
            }
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            if (!StringUtils.isEmpty(rightButtonValue)) {
                mRightButton.setText(rightButtonValue);
            } else {
                mRightButton.setText(R.string.sure);
            }
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onButonClick(mDialog);
                    }
                }
            });
            mImageVew.setVisibility(View.GONE);

            mDialog.show();
        }
    }

    /**
     * 右边按钮监听
     */
    public interface OnRightButtonClickListener {
        /**
         * Receives the shared dialog, so the handler can dismiss it or read its state.
         */
        void onButonClick(AlertDialogS dialog);
    }

    /**
     * 左边按钮监听
     */
    public interface OnLeftButtonClickListener {
        /**
         * Same signature as the right-button listener; a separate type keeps the two callbacks in
         * the two-listener show method apart.
         */
        void onButonClick(AlertDialogS dialog);
    }

    /**
     * Returns the shared dialog, or null if no show method has run yet with a non-null Context.
     */
    public AlertDialogS getDialog() {
        return mDialog;
    }
}
