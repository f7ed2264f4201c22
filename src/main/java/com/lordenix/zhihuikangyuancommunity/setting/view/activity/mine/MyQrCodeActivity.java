/*
 * Shows a QR code that encodes the logged-in user's id as JSON, and lets the user share the layout
 * that holds it. initView(Bundle) binds the views, sets up the title bar, serializes a
 * ShareUserBean carrying only the user id, and draws a square code two thirds of the screen width
 * wide. MyFriendsActivity's scanner parses this same JSON form back into a ShareUserBean. The
 * screen uses no presenter.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.ShareUserBean;
import com.lordenix.zhihuikangyuancommunity.utils.QrCodeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ShareSdkUtil;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;

/**
 * 我的二维码
 */
public class MyQrCodeActivity extends BaseMVPCompatActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.my_qr_code)
    ImageView myQrCode;
    @BindView(R.id.my_code_layout)
    RelativeLayout myCodeLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        initView();

        // The id read from preferences is the value a scanning user later passes to bindUser.
        String loginUserId = SharPreferenceUtils.getLoginUserId(getApplicationContext());

        ShareUserBean shareUserBean=new ShareUserBean();
        shareUserBean.setUserId(loginUserId);
        Gson gson = new Gson();
        // By default Gson leaves null fields out, so a missing stored id gives JSON without
        // userId, which the scanning side rejects.
        String jsonFights = gson.toJson(shareUserBean);


        // 用于代码中获取屏幕的尺寸，并最终显示二维码的界面大小
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();

        // 让二维码的界面大小为尺寸的 3 分之 2
        int qrcodeWidth = screenWidth * 2/ 3;

        // 显示二维码
        Bitmap qrCodeBitmap = QrCodeUtils.createQRImage(jsonFights, qrcodeWidth, qrcodeWidth,
                null);
        // The bitmap is square. On a 1080-pixel-wide screen, for example, 1080*2/3 gives 720, and
        // because the multiplication comes first, integer division truncates only once.
        myQrCode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Shows the back and share buttons and sets the title text.
     */
    protected void initView() {
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.sharing));
        topTitle.setText(getApplicationContext().getResources().getString(R.string.my_qr_code));

    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }
    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // Shares myCodeLayout, the layout that contains the QR code image.
                ShareSdkUtil.showShare(getApplicationContext(),myCodeLayout);
                break;
        }
    }
}
