/*
 * Shows one course's detail screen. On each resume it posts the id from the launching intent to
 * the goods detail endpoint. fillData then fills in the title, author, video, a web-rendered
 * description and one of three price layouts, chosen by the info's activity code. For the "s"
 * code, DownHandler counts the remaining seconds down once per second on the main thread until
 * zero, then swaps in the ended view. Scrolling fades the title bar across the first 100 dp, and
 * buy and reward taps start the login flow when the user is signed out.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ProductInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.MyWebView;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class OnLineCourseActivity extends BaseActivity implements ObservableScrollViewCallbacks {

  @BindView(R.id.videoPlayer) JZVideoPlayerStandard videoPlayer;
  @BindView(R.id.title_left) ImageView titleLeft;
  @BindView(R.id.title_center) TextView titleCenter;
  @BindView(R.id.rl_top) RelativeLayout rlTop;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.ll_price) LinearLayout llPrice;
  @BindView(R.id.tv_price_first) TextView tvPriceFirst;
  @BindView(R.id.tv_price_last) TextView tvPriceLast;
  @BindView(R.id.tv_oldPrice) TextView tvOldPrice;
  @BindView(R.id.ll_active) LinearLayout llActive;
  @BindView(R.id.rl_parent) RelativeLayout rlParent;
  @BindView(R.id.iv_head) RoundImageView ivHead;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_reward) TextView tvReward;
  @BindView(R.id.webView) MyWebView myWV;
  @BindView(R.id.scrollView) ObservableScrollView scrollView;
  @BindView(R.id.tv_price_type) TextView tvPriceType;
  @BindView(R.id.tv_buy) TextView tvBuy;
  @BindView(R.id.un_login) View unLogin;
  @BindView(R.id.fl_video) FrameLayout flVideo;
  @BindView(R.id.tv_price_kill_first) TextView tvPriceKillFirst;
  @BindView(R.id.tv_price_kill_last) TextView tvPriceKillLast;
  @BindView(R.id.tv_oldPrice2) TextView tvOldPrice2;
  @BindView(R.id.ll_kill) LinearLayout llKill;
  @BindView(R.id.tv_hour) TextView tvHour;
  @BindView(R.id.tv_minute) TextView tvMinute;
  @BindView(R.id.tv_second) TextView tvSecond;
  @BindView(R.id.ll_downTime) LinearLayout llDownTime;
  @BindView(R.id.tv_active_end) TextView tvActiveEnd;

  /**
   * Scroll distance in pixels over which the title bar fades in. initView sets it to 100 dp, so on
   * a 3x density screen it is 300.
   */
  private int limitHeight = 0;
  private WebSettings settings;
  /**
   * Goods id from the launching intent's "id" extra. It is sent as goods_id and passed on to the
   * reward screen, and it is null when the extra is absent.
   */
  private String gid = "";
  /**
   * Latest detail payload. It is null until the first successful load and is replaced on every
   * resume; the countdown and the buy intent read it.
   */
  private ProductInfo.DataBean dataBean;
  /**
   * Whether the previous scroll position was inside limitHeight. onScrollChanged compares against
   * it to detect crossing that boundary.
   */
  private boolean isTrans = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_online_course);
    ButterKnife.bind(this);
    gid = getIntent().getStringExtra("id");
    initView();
  }

  private void initView() {
    titleCenter.setText("\u8be6\u60c5");
    // The overlay stays visible, so taps on it show a toast, until fillData finds the course
    // bought or free.
    unLogin.setVisibility(View.VISIBLE);
    // Created here, before any load, so that startDownTime called from fillData always has a
    // handler.
    handler = new DownHandler();
    initloadManager(rlParent);
    scrollView.setScrollViewCallbacks(this);
    limitHeight = DensityUtil.dip2px(context, 100);
    ViewGroup.LayoutParams lp = flVideo.getLayoutParams();
    // The video frame is 66% of the window width tall; for example, 1080 px wide gives (int) 712.8
    // = 712 px.
    lp.height = (int) (SystemUtil.getWindowWidth() * 0.66);
    flVideo.setLayoutParams(lp);
    videoPlayer.thumbImageView.setImageResource(R.mipmap.bg_video);
    // setFlags replaces all paint flags, so anti-aliasing has to be set again next to the
    // strike-through.
    tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    tvOldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    initWebView();
    // The loading state holds until the request in reloadData calls showContent or showRetry.
    showLoading();
  }

  @Override protected void onResume() {
    super.onResume();
    // Loading on every resume means the purchase state shown is refreshed whenever the screen
    // comes back to the foreground.
    reloadData();
  }

  @Override protected void reloadData() {
    super.reloadData();
    // Tagging the request with this activity lets OkGo look it up or cancel it by tag.
    OkGo.<ProductInfo>post(" http://app.example/v1/goods/detail").params("goods_id", gid)
        .tag(this)
        .execute(new DataCallback<ProductInfo>() {
          @Override protected void success(ProductInfo data) {
            // Code 0 is success; any other code shows the retry view along with the server's
            // message.
            if (data.getCode() == 0) {
              showContent();
              dataBean = data.getData();
              // The response's time string is passed so that fillData can measure the countdown
              // against it.
              fillData(data.getTime());
            } else {
              showRetry();
              showToast(data.getMessage());
            }
          }

          @Override protected void error(Response<BaseBean> response) {
            super.error(response);
            showRetry();
          }
        });
  }

  /**
   * Swaps between the running countdown and the ended label. fillData resets it to running, and
   * DownHandler sets it to ended at zero.
   */
  private void changeDownUI(boolean isEnd) {
    llDownTime.setVisibility(isEnd ? View.GONE : View.VISIBLE);
    tvActiveEnd.setVisibility(isEnd ? View.VISIBLE : View.GONE);
  }

  /**
   * Each price is split at its first dot into an integer view and a fraction view. For example,
   * "19.9" shows "19" and ".9", while "20" shows "20" and ".00".
   */
  private void fillData(String time) {
    tvBuy.setVisibility(View.VISIBLE);
    if (dataBean == null) return;
    changeDownUI(false);
    tvTitle.setText(dataBean.getInfo().getName());
    tvName.setText(dataBean.getUser().getNickname());
    GlideUtils.with(context).load(dataBean.getUser().getFace()).error(R.mipmap.head_default).into(ivHead);
    if (dataBean.getVideo() != null) {
      videoPlayer.setUp(dataBean.getVideo().getSrc(), 0, "");
    }
    // The content field is loaded as a URL into the web view.
    myWV.loadUrl(dataBean.getContent());
    // Code "p" shows the activity price, with the list price struck through beside it.
    if (TextUtils.equals("p", dataBean.getInfo().getActivity())) {
      llKill.setVisibility(View.GONE);
      llPrice.setVisibility(View.VISIBLE);
      llActive.setVisibility(View.VISIBLE);
      String price = dataBean.getInfo().getActivity_price();
      String price2 = ".00";
      if (price.contains(".")) {
        price2 = "." + price.split("\\.")[1];
        price = price.split("\\.")[0];
      }
      tvPriceFirst.setText(price);
      tvPriceLast.setText(price2);
      tvOldPrice.setText("\uffe5" + dataBean.getInfo().getPrice());
    } else if (TextUtils.equals("s", dataBean.getInfo().getActivity())) {
      llKill.setVisibility(View.VISIBLE);
      llPrice.setVisibility(View.GONE);
      llActive.setVisibility(View.GONE);
      String price = dataBean.getInfo().getActivity_price();
      String price2 = ".00";
      if (price.contains(".")) {
        price2 = "." + price.split("\\.")[1];
        price = price.split("\\.")[0];
      }
      tvPriceKillFirst.setText(price);
      tvPriceKillLast.setText(price2);
      tvOldPrice2.setText("\uffe5" + dataBean.getInfo().getPrice());
      // Seconds left are the end time minus the server time divided by 1000. For example, an end
      // of 1000500 and a server value of 1000000000 give 500.
      startDownTime(
          Long.parseLong(dataBean.getInfo().getActivity_end_time()) - SystemUtil.getTime(time) / 1000);
    } else {
      llKill.setVisibility(View.GONE);
      llPrice.setVisibility(View.VISIBLE);
      llActive.setVisibility(View.GONE);
      String price = dataBean.getInfo().getPrice();
      String price2 = ".00";
      if (price.contains(".")) {
        price2 = "." + price.split("\\.")[1];
        price = price.split("\\.")[0];
      }
      tvPriceFirst.setText(price);
      tvPriceLast.setText(price2);
      tvOldPrice.setText("");
    }
    // This runs after the activity branch, so it overrides that branch's visibility. A non-zero
    // price with a video whose is_buy is not "0" counts as bought, which hides the buy button and
    // the overlay.
    if ((!TextUtils.isEmpty(dataBean.getInfo().getPrice()) && Double.parseDouble(dataBean.getInfo().getPrice()) != 0)
        && dataBean.getVideo() != null && !TextUtils.equals("0", dataBean.getVideo().getIs_buy())) {
      // paid course, already purchased
      llKill.setVisibility(View.GONE);
      llPrice.setVisibility(View.VISIBLE);
      llActive.setVisibility(View.GONE);
      tvPriceType.setText("(\u5df2\u8d2d)");
      tvBuy.setVisibility(View.GONE);
      unLogin.setVisibility(View.GONE);
    } else if ((TextUtils.isEmpty(dataBean.getInfo().getPrice()) || Double.parseDouble(dataBean.getInfo().getPrice()) == 0)) {
      llKill.setVisibility(View.GONE);
      llPrice.setVisibility(View.GONE);
      llActive.setVisibility(View.GONE);
      tvBuy.setVisibility(View.GONE);
      tvPriceType.setText("(\u514d\u8d39)");
      unLogin.setVisibility(View.GONE);
    }
  }

  /**
   * Created on the UI thread in initView, so its messages run on the main looper and may touch
   * views.
   */
  private DownHandler handler;
  private void startDownTime(long time) {
    handler.start(time);
  }

  /**
   * Each tick is a message with what 10100 and the remaining seconds in obj. handleMessage redraws
   * the time and posts the next tick one second later.
   */
  private class DownHandler extends Handler {
    private void destroyMessage() {
      removeMessages(10100);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 10100) {
        updateTime((long) msg.obj);
      }
    }

    public void start(long time) {
      // Clearing pending ticks first means a reload on resume cannot leave two countdowns running
      // side by side.
      removeMessages(10100);
      updateTime(time);
    }

    // shows the remaining seconds as hh:mm:ss and ticks once per second
    private void updateTime(long time) {
      if (time > 0) {
        // For example, 3725 gives 1 hour; 3725 % 3600 = 125 gives 2 minutes; and 3725 % 60 = 5
        // seconds.
        long hour = time / 3600;
        long minuteTime = time % 3600;
        long minute = minuteTime / 60;
        long secondTime = time % 60;
        tvHour.setText(formatTime(hour));
        tvMinute.setText(formatTime(minute));
        tvSecond.setText(formatTime(secondTime));
        long finalTime = time - 1;
        // A tick of 0 is still posted, so one second after 00:00:01 is shown, the zero branch
        // marks the activity ended.
        if (finalTime >= 0) {
          Message message = Message.obtain();
          message.what = 10100;
          message.obj = finalTime;
          sendMessageDelayed(message, 1000);
        }
      } else {
        // This info object is the one later put into the buy intent, so it carries the ended flag
        // onward.
        dataBean.getInfo().setEnd(true);
        changeDownUI(true);
      }
    }

    /**
     * Pads a single digit with a leading zero, so 5 becomes "05". Longer values such as 120 are
     * returned unchanged.
     */
    private String formatTime(long time) {
      String result = String.valueOf(time);
      if (TextUtils.isEmpty(result)) return result;
      if (result.length() == 1) {
        return 0 + result;
      } else if (result.length() == 2) {
        return result;
      }
      return result;
    }
  }

  /**
   * Buy and reward require login. When the user is signed out, they start the login flow and
   * return without opening another screen.
   */
  @OnClick({ R.id.title_left, R.id.tv_reward, R.id.tv_buy, R.id.un_login }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.un_login:
        showToast("\u60a8\u672a\u8d2d\u4e70\u6b64\u8bfe\u7a0b\uff0c\u6682\u4e0d\u80fd\u64ad\u653e");
        break;
      case R.id.title_left:
        onBackPressed();
        break;
      case R.id.tv_buy:
        if (!MyApplication.loginStatus) {
          UserHelper.loginUser(context);
          return;
        }
        Intent intent = new Intent(context, CourseCommitActivity.class);
        intent.putExtra("data", dataBean.getInfo());
        startActivity(intent);
        break;
      case R.id.tv_reward:
        if (!MyApplication.loginStatus) {
          UserHelper.loginUser(context);
          return;
        }
        reward();
        break;
    }
  }

  /**
   * Passes the same goods id to RewardActivity.
   */
  private void reward() {
    Intent intent = new Intent(context, RewardActivity.class);
    intent.putExtra("id", gid);
    startActivity(intent);
  }

  /**
   * Crossing limitHeight in either direction sets the bar fully opaque. At or above the top, the
   * bar is transparent. Otherwise, inside limitHeight, its alpha grows linearly with scrollY.
   */
  @Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    LogUtil.d("\u6ed1\u52a8\uff1a" + scrollY);
    boolean isTrans1 = scrollY <= limitHeight;
    if (isTrans1 != isTrans) {
      isTrans = isTrans1;
      titleCenter.setTextColor(Color.argb(0xFF, 255, 255, 255));
      titleLeft.setImageResource(R.mipmap.icon_back);
      rlTop.setBackgroundColor(Color.argb(0xFF, 0, 0, 0));
    } else {
      if (scrollY <= 0) {
        titleCenter.setTextColor(Color.argb(0x00, 255, 255, 255));
        rlTop.setBackgroundColor(Color.argb(0x00, 0, 0, 0));
      } else {
        if (isTrans1) {
          // fade the title bar in proportionally to the scroll distance
          float d = (float) scrollY / (float) limitHeight;
          int color = (int) (d * 0xFF);
          rlTop.setBackgroundColor(Color.argb(color, 0, 0, 0));
          titleCenter.setTextColor(Color.argb(color, 255, 255, 255));
          // The back icon swaps at halfway. Its alpha falls from 255 to 0 over the first half and
          // rises back over the second, so the swap happens while the icon is invisible.
          titleLeft.setImageResource(d > (float) 0.5 ? R.mipmap.icon_back : R.mipmap.icon_back_info);
          if (d < 0.5) {
            titleLeft.setImageAlpha((int) (255f * (1 - d * 2)));
          } else {
            LogUtil.e("\u900f\u660e\u5ea6:" + color + "===" + d);
            titleLeft.setImageAlpha((int) (255f * (d - (float) 0.5) * 2));
          }
        }
      }
    }
  }

  @Override public void onDownMotionEvent() {

  }

  @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {

  }

  @Override protected void onPause() {
    super.onPause();
    // Stops and releases the player whenever the screen leaves the foreground.
    JZVideoPlayer.releaseAllVideos();
  }

  @Override protected void onDestroy() {
    // drop the countdown's pending tick so it no longer updates this closed screen
    handler.destroyMessage();
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    // let the video player consume the back key first
    if (JZVideoPlayer.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  private void initWebView() {
    settings = myWV.getSettings();
    settings.setJavaScriptEnabled(true);// enable js
    settings.setJavaScriptCanOpenWindowsAutomatically(false);
    settings.setAppCacheEnabled(true);
    settings.setAppCachePath(context.getFilesDir() + context.getPackageName() + "/cache");
    // Cache mode is chosen once, at setup. Online it loads normally; offline it uses cached copies
    // even if they have expired.
    if (SystemUtil.isNetWorkConnected(context)) {
      settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    } else {

      settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
    // enable database storage
    settings.setDatabaseEnabled(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setUseWideViewPort(true);

    settings.setLoadWithOverviewMode(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setDisplayZoomControls(false);
    settings.setAllowFileAccess(false);
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setAllowUniversalAccessFromFileURLs(false);

    // Older versions defer image loading until onPageFinished turns it back on, so text appears
    // first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      settings.setLoadsImagesAutomatically(true);
    } else {
      settings.setLoadsImagesAutomatically(false);
    }
    myWV.setWebViewClient(new MyWebViewClient());
    myWV.setWebChromeClient(new MyWebChromeClient());
  }

  private class MyWebChromeClient extends WebChromeClient {
    @Override public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }
  }

  private class MyWebViewClient extends WebViewClient {
    /**
     * Returning true without loading anything stops links inside the page from navigating. Only
     * loadUrl in fillData changes the page.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return true;
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // The web view is shown as soon as a page begins loading.
      myWV.setVisibility(View.VISIBLE);
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (!settings.getLoadsImagesAutomatically()) {
        settings.setLoadsImagesAutomatically(true);

      }
    }
  }
}
