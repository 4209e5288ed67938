/*
 * Data-binding holder for the activity_privacy layout, exposing five child views as final public
 * fields. Its static inflate and bind methods route to the ViewDataBinding helpers. When the
 * caller gives no component, they pass DataBindingUtil's default one. A concrete subclass supplies
 * the located views and the rebinding logic, so this class only stores references and picks the
 * layout id.
 */
package com.evdenia.videocall.videochat.livevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdenia.videocall.videochat.livevideocall.R;

@SuppressWarnings("unused")
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  /**
   * Receives child views already located by a subclass and only stores them. The local field count
   * goes straight to the ViewDataBinding constructor.
   */
  public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblDetail, TextView lblTitle, LinearLayout lolTerms, ScrollView scPrivacyPolicy,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblDetail = lblDetail;
    this.lblTitle = lblTitle;
    this.lolTerms = lolTerms;
    this.scPrivacyPolicy = scPrivacyPolicy;
    this.webView = webView;
  }

  @NonNull
  public final TextView lblDetail;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout lolTerms;

  @NonNull
  public final ScrollView scPrivacyPolicy;

  @NonNull
  public final WebView webView;

  /**
   * Falls back to the default binding component. Whether the inflated tree joins root follows
   * attachToRoot.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root comes back detached.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view instead of inflating. The view has to be the root of
   * activity_privacy.
   */
  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_privacy and returns the binding matched to that
    // layout id.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind helper returns ViewDataBinding. The layout id
    // selects which binding it builds.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
