/*
 * Shows the user's QR code card: avatar, name and job title from the launching intent's extras,
 * and a QR image generated on the device. onCreate prepares the share helper for WeChat, binds the
 * views, fills the user info and draws the code. The share button sends a link built the same way
 * as the QR content, unless the app is offline.
 */
package com.calmedor.zhipai.ui.card;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.CircleImageView;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.share.ShareHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.QrCodeUtil;
import com.calmedor.zhipai.vitamio.demo.DensityUtil;

public class QRCodeActivity extends MyActivity implements View.OnClickListener {
    private ImageView qrView;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView positionView;
    
    private ShareHelper shareHelper;
    private String avatarUrl;
    /**
     * Kept so the share title can use it. It starts as "" but becomes null if the intent lacks the
     * extra, because Bundle.getString returns null for a missing key.
     */
    private String userName = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code);
        
        shareHelper = new ShareHelper(this);
        shareHelper.initWeChatPlatform();
        
        initViews();
        // The launching intent must carry extras, since b is read below without a null check.
        Bundle b = getIntent().getExtras();
        String qrCodeUrl = "";
        
       
        qrCodeUrl = b.getString("qrCodeUrl");
        avatarUrl = b.getString("headfile");
        userName = b.getString("trueName");
        String position = b.getString("curJob");
        
        showUserInfo(avatarUrl, userName, position);
        // The QR content appends ZhiPaiApplication.cmId as the userId parameter.
        showQrCode("http://share.videocard.example/QRcode?userId="+ZhiPaiApplication.cmId);
    }
    
    @Override
    public void onError(Throwable arg0, Object arg1) {
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_back:
            this.finish();
            break;
        case R.id.rl_share:
            // While ZhiPaiApplication.isOffline is set, sharing is refused with a login prompt.
            if (ZhiPaiApplication.isOffline) {
                Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
            } else {
                // This link carries cmId as the userId parameter, like the QR content.
                String shareUrl = "http://share.videocard.example/QRcode?userId="+ZhiPaiApplication.cmId;
                // The title puts the user name before fixed text joined by a hyphen. A null name
                // shows as "null".
                shareHelper.share(userName+"-职拍-高颜值", "职业范，短视频招聘黑科技！", avatarUrl, shareUrl);
            }
            break;
        }
    }
    
    private void initViews() {
        avatarView = (CircleImageView)findViewById(R.id.iv_portrait);
        nameView = (TextView)findViewById(R.id.tv_username);
        positionView = (TextView)findViewById(R.id.tv_position);
        qrView = (ImageView)findViewById(R.id.iv_qr);
    }
    
    private void showUserInfo(String avatar, String name, String position) {
        imageLoader.displayImage(avatar, avatarView, displayOptions, imageLoadingListener);
        nameView.setText(name);
        positionView.setText(position);
    }
    
    private void showQrCode(String qrCodeUrl) {
        // Width and height are the same value, so the code is square. If createQrCode returns
        // null, the image view keeps whatever it showed before.
        int dp220 = DensityUtil.dpToPx(getApplicationContext(), 220.0F);
        Bitmap image = QrCodeUtil.createQrCode(qrCodeUrl, dp220, dp220);
        if (image != null)
            qrView.setImageBitmap(image);
    }
}
