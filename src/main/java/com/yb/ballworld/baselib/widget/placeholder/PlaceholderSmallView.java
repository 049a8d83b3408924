/*
 * Inflates a small placeholder overlay that stays hidden until loading, empty or error is shown.
 * Each show call ends in performViewVisible, which shows one container, hides the other two and
 * makes the whole overlay visible. showContent and hideLoading hide only the overlay and leave the
 * containers as they were. isLoading checks both the overlay and the loading container, so it is
 * false once the overlay is hidden.
 */
package com.yb.ballworld.baselib.widget.placeholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;

public class PlaceholderSmallView extends FrameLayout {
  private TextView tvErrorRetry, tvError, tvEmpty;
  private LinearLayout loadingContainer, errorContainer, emptyContainer;
  private ContentLoadingProgressBar contentLoadingProgressBar;

  public PlaceholderSmallView(@NonNull Context context) {
    super(context);
    // Every constructor runs init, so the child views below are set whichever one inflation uses.
    init(context);
  }

  public PlaceholderSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public PlaceholderSmallView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Starts hidden so nothing covers the content until a show method runs.
    setVisibility(View.GONE);
    setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.white));
    // Inflating into this view makes the ids below resolvable among its children.
    LayoutInflater.from(getContext()).inflate(R.layout.base_layout_place_holder_small, this);
    errorContainer = findViewById(R.id.errorContainer);
    emptyContainer = findViewById(R.id.emptyContainer);
    loadingContainer = findViewById(R.id.loadingContainer);
    tvErrorRetry = findViewById(R.id.tvErrorRetry);
    tvError = findViewById(R.id.tvError);
    tvEmpty = findViewById(R.id.tvEmpty);
    contentLoadingProgressBar = findViewById(R.id.contentLoadingProgressBar);
  }

  public void showLoading() {
    // If the first switch throws, the progress bar drawable is tinted and the switch is tried once
    // more; an exception in that retry is not caught.
    try {
      performViewVisible(true, false, false);
    } catch (Exception e) {
      e.printStackTrace();
      contentLoadingProgressBar.getIndeterminateDrawable()
              .setColorFilter(ContextCompat.getColor(getContext(), R.color.color_ff8a02), PorterDuff.Mode.MULTIPLY);
      performViewVisible(true, false, false);
    }
  }

  public void showEmpty(String text) {
    // A null or empty text keeps the label's previous text.
    if (!TextUtils.isEmpty(text)) {
      tvEmpty.setText(text);
    }
    performViewVisible(false, true, false);
  }

  public void showError(String text) {
    if (!TextUtils.isEmpty(text)) {
      tvError.setText(text);
    }
    performViewVisible(false, false, true);
  }

  public void showContent() {
    // Only the overlay is hidden; the container that was last shown stays visible inside it for
    // the next time the overlay appears.
    this.setVisibility(GONE);
  }

  public void hideLoading() {
    showContent();
  }

  /**
   * Only the first true flag counts. With all three false, no container changes, but the overlay
   * still becomes visible.
   */
  private void performViewVisible(boolean isLoading, boolean isEmpty, boolean isError) {
    if (isLoading) {
      ViewUtils.INSTANCE.setVisible(loadingContainer);
      ViewUtils.INSTANCE.setGone(emptyContainer);
      ViewUtils.INSTANCE.setGone(errorContainer);
    } else if (isEmpty) {
      ViewUtils.INSTANCE.setVisible(emptyContainer);
      ViewUtils.INSTANCE.setGone(loadingContainer);
      ViewUtils.INSTANCE.setGone(errorContainer);
    } else if (isError) {
      ViewUtils.INSTANCE.setVisible(errorContainer);
      ViewUtils.INSTANCE.setGone(loadingContainer);
      ViewUtils.INSTANCE.setGone(emptyContainer);
    }
    this.setVisibility(VISIBLE);
  }

  public void setPageErrorRetryListener(OnClickListener pageErrorListener) {
    // The retry label is made visible as soon as a listener is attached.
    tvErrorRetry.setVisibility(VISIBLE);
    tvErrorRetry.setOnClickListener(pageErrorListener);
  }

  public boolean isLoading() {
    return getVisibility() == VISIBLE && (loadingContainer.getVisibility() == VISIBLE);
  }

}
