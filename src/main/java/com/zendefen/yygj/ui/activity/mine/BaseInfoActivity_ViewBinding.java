/*
 * Connects BaseInfoActivity to its layout: each annotated field is set from a view found by id
 * under a root view. The three clickable layouts forward taps to onViewClicked through
 * DebouncingOnClickListener. Those clickable views are kept in fields so that unbind can detach
 * their listeners after it clears every target field.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
    private BaseInfoActivity target;

    private View view2131624172;
    private View view2131624175;
    private View view2131624165;

    @UiThread
    public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view is the wrong type; the quoted
        // text names the field in that error.
        target.baseInfoLayout = Utils.findRequiredViewAsType(source, R.id.base_info_layout, "field 'baseInfoLayout'", TopBarViewWithLayout.class);
        target.realNameTv = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'realNameTv'", TextView.class);
        target.IDNoTv = Utils.findRequiredViewAsType(source, R.id.ID_no_tv, "field 'IDNoTv'", TextView.class);
        target.phoneNoTv = Utils.findRequiredViewAsType(source, R.id.phone_no_tv, "field 'phoneNoTv'", TextView.class);
        target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nick_name_edit, "field 'nickNameEdit'", EditText.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        // Clickable views are found untyped first, so the same instance can be cast for the field
        // and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onViewClicked'");
        target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
        view2131624172 = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update_pwd, "field 'btnUpdatePwd' and method 'onViewClicked'");
        target.btnUpdatePwd = Utils.castView(view, R.id.btn_update_pwd, "field 'btnUpdatePwd'", TextView.class);
        view2131624175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.user_img_layout, "field 'userImgLayout' and method 'onViewClicked'");
        target.userImgLayout = Utils.castView(view, R.id.user_img_layout, "field 'userImgLayout'", RelativeLayout.class);
        view2131624165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseInfoActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that any later unbind call fails fast instead of nulling
        // fields again.
        this.target = null;

        target.baseInfoLayout = null;
        target.realNameTv = null;
        target.IDNoTv = null;
        target.phoneNoTv = null;
        target.nickNameEdit = null;
        target.sexTv = null;
        target.sexLayout = null;
        target.btnUpdatePwd = null;
        target.userImage = null;
        target.userImgLayout = null;

        // Removing the listeners stops the views from holding the activity through their click
        // callbacks once they are unbound.
        view2131624172.setOnClickListener(null);
        view2131624172 = null;
        view2131624175.setOnClickListener(null);
        view2131624175 = null;
        view2131624165.setOnClickListener(null);
        view2131624165 = null;
    }
}
