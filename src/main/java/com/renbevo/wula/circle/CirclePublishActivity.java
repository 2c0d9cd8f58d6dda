/*
 * Screen for writing and sending a circle post made of text, up to nine picked images, a list of
 * chosen gardens and a post type. The publish button stays disabled until the trimmed text is
 * non-empty. Pressing it either sends the post or, for a user without auth, offers to open the
 * auth screen. Type and garden choices come back through onActivityResult under request codes 258
 * and 259, and picked images come back under the picker's request code. Sending compresses the
 * images to base64 on an io thread and makes one createCircle request, whose subscription
 * onDestroy clears.
 */
package com.renbevo.wula.circle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.CircleRepository;
import com.renbevo.wula.dialog.DialogHelper;
import com.renbevo.wula.dialog.GuideDialog;
import com.renbevo.wula.dialog.IndexPhotoPagerDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.NineImageAdapter;
import com.renbevo.wula.module.adapter.PublishGardenAdapter;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.note.NoteHouseActivity;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.widgets.recyclerview.GridSpacingItemDecoration;
import com.renbevo.wula.widgets.recyclerview.RecycleViewDivider;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CirclePublishActivity extends BaseActivity {

  /**
   * Intent key under which a caller may pass one GardenList to preselect.
   */
  public static final String EXTRA_GARDEN = "garden";
  /**
   * Upper bound on images per post; the picker is asked for at most what is left of it.
   */
  public static final int MAX_SELECT = 9;
  // Toolbar部分
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_publish)
  ImageView ivPublish;

  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.img_type)
  ImageView imgType;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.img_garden)
  ImageView imgGarden;
  @BindView(R.id.tv_garden)
  TextView tvGarden;
  @BindView(R.id.recyclerview_img)
  RecyclerView imgRecyclerView;
  @BindView(R.id.recyclerview_garden)
  RecyclerView gardenRecyclerView;

  @BindView(R.id.rl_type)
  LinearLayout typeLayout;

  @BindView(R.id.tv_publish_type)
  TextView tvPublishType;

  private NineImageAdapter mImageAdapter;
  private PublishGardenAdapter mGardenAdapter;

  /**
   * Normal and highlighted colors, read in initTitleBar and used by every color switch below, so
   * they must be loaded before initAdapter or any result handler runs.
   */
  private static int sColorPublish;
  private static int sColorPublishSelect;

  /**
   * Created on first use; holds every request subscription so onDestroy can cancel them together.
   */
  private CompositeSubscription mSubscriptions;

  // 1 动态  2 招聘  3 人才
  private int publishType = 1;

  /**
   * Sent as the address of every post; nothing in this class changes it.
   */
  private String address = "上海市";

  @Override
  public void addSubscription(Subscription subscription) {
    if (mSubscriptions == null) {
      mSubscriptions = new CompositeSubscription();
    }
    mSubscriptions.add(subscription);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_circle_publish;
  }

  @Override
  protected void initTitleBar() {
    // The colors are loaded before initAdapter, because a preselected garden makes it call
    // changeGardenViewColor, which reads them.
    sColorPublish = ContextCompat.getColor(this, R.color.color_text_right);
    sColorPublishSelect = ContextCompat.getColor(this, R.color.color_publish);

    initToolbar(toolbar);
    toolbarTitle.setText("发布动态");
    // Starts disabled; the text watcher in initListener enables it once the content has
    // non-whitespace text.
    ivPublish.setEnabled(false);
    ivPublish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String content = etContent.getText().toString();
        // Only an authed user may post; any other user gets a dialog offering the auth screen
        // instead.
        if (UserLiveData.getInstance().isUserAuth()) {
          handlerCreate(content);
        } else {
          showPublishAuthDialog();
        }
      }
    });
    initAdapter();
    initListener();
    showGuideDialog();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mSubscriptions != null) {
      // clear unsubscribes any pending createCircle request, so its callbacks do not run against a
      // destroyed activity.
      mSubscriptions.clear();
    }
  }

  private void initAdapter() {

    mImageAdapter = new NineImageAdapter();
    // Seeds the list with one empty string; the click listener treats an empty entry as the
    // add-image slot rather than a picture.
    mImageAdapter.addData("");
    imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    imgRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
        DensityUtils.dip2px(this, 8), false));
    mImageAdapter.bindToRecyclerView(imgRecyclerView);

    mGardenAdapter = new PublishGardenAdapter();
    // A garden passed in by the caller is preselected, and the garden entry is highlighted to
    // match.
    GardenList gardenList = (GardenList) getIntent().getSerializableExtra(EXTRA_GARDEN);
    if (gardenList != null) {
      mGardenAdapter.addData(gardenList);
      changeGardenViewColor();
    }
    gardenRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    gardenRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(this, 10)));
    mGardenAdapter.bindToRecyclerView(gardenRecyclerView);
  }


  private void initListener() {

    mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Tapping the empty slot opens the picker; tapping a real image opens the viewer instead.
        if (TextUtils.isEmpty(mImageAdapter.getItem(i))) {
          int maxSelect;
          // The picker limit is nine minus the images already held, counting every entry except
          // the one empty slot. With 4 entries (3 images plus the slot) it is 9 - 3 = 6. With only
          // the slot it is 9, and with 9 entries it is 1, which the general formula also gives.
          if (mImageAdapter.getData().size() != MAX_SELECT) {
            if (mImageAdapter.getData().size() == 1) {
              maxSelect = MAX_SELECT;
            } else {
              maxSelect = MAX_SELECT - (mImageAdapter.getData().size() - 1);
            }
          } else {
            maxSelect = 1;
          }
          startMatisseWithPermission(maxSelect);
        } else {
          showImageDialog(i);
        }
      }
    });

    mGardenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only a tap on the child view with id right removes the garden; the color is refreshed in
        // case the list is now empty.
        if (view.getId() == R.id.right) {
          mGardenAdapter.remove(position);
          changeGardenViewColor();
        }
      }
    });

    etContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as empty, so it keeps the publish button disabled.
        String content = editable.toString().trim();
        boolean isEmpty = TextUtils.isEmpty(content);
        if (ivPublish != null) {
          ivPublish.setEnabled(!isEmpty);
        }
      }
    });
  }

  @OnClick({R.id.rl_type, R.id.tv_garden})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_type:
        Intent intent = new Intent(this, PublishTypeActivity.class);
        // Passes the current type so the type screen can show it; the choice returns under request
        // code 258.
        intent.putExtra("type", publishType);
        startActivityForResult(intent, 258);
        break;
      case R.id.tv_garden:
        // Sends the current garden selection with request code 259; the returned list replaces
        // this one in onActivityResult.
        NoteHouseActivity.start(this, "result", mGardenAdapter.getData(), 5, 259);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored, leaving the images, type and gardens unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case AppConstants.REQUEST_CODE_CHOOSE:
          List<String> paths = Matisse.obtainPathResult(data);
          if (mImageAdapter != null) {
            mImageAdapter.addImageData(paths);
          }
          break;
        case 258:
          if (data != null) {
            // A missing extra counts as type 1. Type 1 restores the plain colors and icon, while 2
            // and 3 set their label and highlight it. Any other value still highlights but keeps
            // the previous label.
            int type = data.getIntExtra("type", 1);
            publishType = type;
            if (type == 1) {
              tvPublishType.setText("动态");
              tvPublishType.setTextColor(sColorPublish);
              tvType.setTextColor(sColorPublish);
              imgType.setImageResource(R.mipmap.publish_type);
            } else {
              if (type == 2) {
                tvPublishType.setText("招聘");
              } else if (type == 3) {
                tvPublishType.setText("人才");
              }
              tvPublishType.setTextColor(sColorPublishSelect);
              tvType.setTextColor(sColorPublishSelect);
              imgType.setImageResource(R.mipmap.publish_type_select);
            }
          }
          break;
        case 259:
          List<GardenList> list = (ArrayList<GardenList>) data.getSerializableExtra("select");
          // The returned list replaces the whole selection rather than adding to it.
          mGardenAdapter.replaceData(list);
          changeGardenViewColor();
          break;
      }
    }
  }

  private void showGuideDialog() {
    // The flag is saved only when the guide is tapped, so the guide keeps appearing on each visit
    // until it has been tapped through once.
    boolean showGuide = SharedPreferencesUtils.getBoolean(Utils.context, "guide_circle_publish", false);
    if (showGuide) {
      return;
    }
    ArrayList<Integer> data = new ArrayList<>();
    data.add(R.mipmap.guide_circle_publish);
    final GuideDialog dialog = new GuideDialog(this, data);
    dialog.setGone();
    dialog.setOnGuideClickListener(new GuideDialog.OnGuideClickListener() {
      @Override
      public void onGuide() {
        SharedPreferencesUtils.saveBoolean(Utils.context, "guide_circle_publish", true);
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * 根据是否已选楼盘切换楼盘入口的颜色
   */
  private void changeGardenViewColor() {
    if (mGardenAdapter.getData().isEmpty()) {
      tvGarden.setTextColor(sColorPublish);
      imgGarden.setImageResource(R.mipmap.publish_garden);
    } else {
      tvGarden.setTextColor(sColorPublishSelect);
      imgGarden.setImageResource(R.mipmap.publish_garden_select);
    }
  }

  private void handlerCreate(String content) {
    // The progress indicator shown here is hidden in both the success and the error callback.
    showProgress();

    JSONArray gardenArray = new JSONArray();
    List<String> paths = new ArrayList<>();
    try {
      List<GardenList> gardens = mGardenAdapter.getData();
      if (gardens != null) {
        for (GardenList garden : gardens) {
          JSONObject object = new JSONObject();
          // Each selected garden becomes an object holding only its GardenId. A JSONException
          // stops the loop, but the post is still sent with the gardens built so far.
          object.put("GardenId", garden.getGardenId());
          gardenArray.put(object);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Drops the empty add-image slot so that only real file paths are uploaded.
    for (String path : mImageAdapter.getData()) {
      if (!TextUtils.isEmpty(path)) {
        paths.add(path);
      }
    }
    Observable<String> observable;
    // A post without images skips compression and sends a null image array.
    if (paths.isEmpty()) {
      observable = observerCircle(content, gardenArray);
    } else {
      observable = observerCircle(paths, content, gardenArray);
    }
    // subscribeOn moves compression and the request onto the io scheduler; observeOn delivers the
    // results on the main thread so the callbacks can touch views.
    Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
      @Override
      protected void _onNext(JSONObject o) {
        hideProgress();
        // A response without ciId gives 0, which is still passed to the success dialog.
        int ciId = o.optInt("ciId", 0);
        showSuccessDialog(ciId);
      }

      @Override
      protected void _onError(String message, int code) {
        hideProgress();
        ToastUtils.showShortToast(message);
      }
    });
    addSubscription(subscription);
  }

  private Observable<String> observerCircle(List<String> paths, final String content, final JSONArray gardenArray) {
    // Compresses each path to base64, and toList waits for all of them. flatMap then makes one
    // createCircle call whose image array holds objects with exName jpg and the base64 text.
    return Observable.from(paths).map(new Func1<String, String>() {
      @Override
      public String call(String s) {
        return SignatureUtils.compressFileToBase64(s);
      }
    }).toList().flatMap(new Func1<List<String>, Observable<String>>() {
      @Override
      public Observable<String> call(List<String> base64) {
        JSONArray image = new JSONArray();
        try {
          for (String base64Temp : base64) {
            JSONObject object = new JSONObject();
            object.put("exName", "jpg");
            object.put("base64", base64Temp);
            image.put(object);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // publishType is read here, when the request is built after compression, not when
        // handlerCreate was called.
        return CircleRepository.getInstance().createCircle(publishType, content, address, gardenArray, image);
      }
    });
  }

  private Observable<String> observerCircle(String content, JSONArray gardenArray) {
    return CircleRepository.getInstance().createCircle(publishType, content, address, gardenArray, null);
  }

  private void showPublishAuthDialog() {
    DialogHelper.publishAuthDialog(this, null, new Action0() {
      @Override
      public void call() {
        Intent intent = new Intent(CirclePublishActivity.this, AuthActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an auth screen already in the task is brought forward and
        // the screens above it are closed. This screen then finishes, so the unsent draft is
        // dropped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
      }
    });
  }

  private void showSuccessDialog(final int ciId) {
    // The first action just returns to the caller, while the second also opens the new post's
    // details by ciId. Both send the refresh broadcast and set RESULT_OK before finishing.
    DialogHelper.publishSuccessDialog(this, null, new Action0() {
      @Override
      public void call() {
        sendSuccessReceive();
        setResult(RESULT_OK);
        finish();
      }
    }, new Action0() {
      @Override
      public void call() {
        sendSuccessReceive();
        // 跳转到详情页
        Intent intent = new Intent(CirclePublishActivity.this, CircleDetailsActivity.class);
        intent.putExtra("id", ciId);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();

      }
    }).show();
  }

  private void sendSuccessReceive() {
    Intent intent = new Intent();
    // Receivers registered for this action get a refresh request for the circle list.
    intent.setAction("com.wula.circle.recriver");
    intent.putExtra("type", CircleListFragment.CIRCLE_TYPE_REFRESH);
    sendBroadcast(intent);
  }

  private IndexPhotoPagerDialog photoDialog;

  private void showImageDialog(int position) {
    // One viewer dialog is created on first use and reused for later taps.
    if (photoDialog == null) {
      photoDialog = new IndexPhotoPagerDialog(this);
    }
    List<String> paths = new ArrayList<>();
    for (String path : mImageAdapter.getData()) {
      if (!TextUtils.isEmpty(path)) {
        paths.add(path);
      }
    }
    photoDialog.showPositionWithUpdate(paths, position);
  }
}
