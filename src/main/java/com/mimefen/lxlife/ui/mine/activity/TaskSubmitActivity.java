/*
 * Lets the user complete a task by uploading one picture per requirement and then submitting all
 * of them together. init reads the MyBoostDataVO extra, fills the header and asks
 * TaskSubmitPresenter for the task's requirements, and getDetailSuccess then builds one row per
 * requirement in contentLL. Tapping a row picks an album image (request 10) and crops it (request
 * 11); the crop is saved, compressed if large and uploaded, and uploadSuccess stores the returned
 * url as the row's image tag. submitBtn sends every row's url, and the result code given back on
 * leaving tells the caller whether the submit succeeded (RESULT_OK), the user chose to go home
 * (123), or neither.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import c.i.a.b.a_2;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.Constant;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.presenter.mine.TaskSubmitPresenter;
import com.mimefen.lxlife.ui.mine.vo.BoostSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;
import com.mimefen.lxlife.ui.mine.vo.TaskDemandDataVO;
import com.mimefen.lxlife.ui.mine.vo.TaskDemandListVO;
import com.mimefen.lxlife.view.mine.TaskSubmitView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务提交页
 */
public class TaskSubmitActivity extends NewBaseActivity implements TaskSubmitView {
    public ScrollView scrollView;
    public Button submitBtn, backHomeBtn;
    public ImageButton leftBack;
    public TextView titleTV, myBoostTV;
    public LinearLayout contentLL, submitSuccessLL;

    /** 控件 **/
    public TextView taskName, growthNum;
    public TextView remainingTime;

    public MyBoostDataVO mbdvo;

    /**
     * Requirements from the latest non-empty detail response; their order is the row order in
     * contentLL.
     */
    public List<TaskDemandDataVO> demandsList = new ArrayList<TaskDemandDataVO>();
    public TaskSubmitPresenter taskSubmitPresenter;
    /**
     * Row that the next upload result belongs to; it is set when a row is tapped and read in
     * uploadSuccess, so only the last tapped row is remembered.
     */
    public int uploadIndex = 0;
    /**
     * Result code handed back on the back key; it stays 0 (RESULT_CANCELED) until submitSuccess
     * sets RESULT_OK.
     */
    public int resultCodeStr = 0;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        // The presenter reports back through the TaskSubmitView callbacks below.
        taskSubmitPresenter = new TaskSubmitPresenter(this, handler, this);
        mbdvo = (MyBoostDataVO) getIntent().getSerializableExtra("MyBoostDataVO");
        if (mbdvo.getTaskId() == null) {
            showShortToast("");
            finish();
            return;
        }
        initView();
        // Only the task id is needed to fetch the requirement list.
        BoostSendVO bsvo = new BoostSendVO();
        bsvo.setTaskId(mbdvo.getTaskId());
        taskSubmitPresenter.getTaskDetal(bsvo);
    }

    private void initView() {
        taskName.setText(replaceStrNULL(mbdvo.getTaskName()));
        // The null check comes first because getPowerType is unboxed in the comparison.
        if (mbdvo.getPowerType() != null && 1 == mbdvo.getPowerType()) {
            growthNum.setText("" + mbdvo.getPower());
        } else {
            growthNum.setText("" + mbdvo.getPower());
        }
        //任务失败时间－当前时间
        int timeOrange = DataDictionary.computeTime(DateUtils.getSmallSysDate(), DataDictionary.getTime(replaceStrNULL(mbdvo.getFailTime())));
        // Hours shown are capped at 24, as on the review-fail screen.
        if (timeOrange >= 24) {
            timeOrange = 24;
        }
        remainingTime.setText(Html.fromHtml("剩余<font color='#ff2a00'>" + timeOrange + ""));
    }

    public void leftBack() {
        finish();
    }

    /**
     * Link shown after a successful submit; it returns RESULT_OK so that the caller can close as
     * well.
     */
    public void myBoostTV() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getDetailSuccess(TaskDemandListVO object) {
        // A null or empty requirement list leaves the current rows untouched.
        if (null != object && null != object.getDemands() && object.getDemands().size() > 0) {
            //任务详情列表
            demandsList.clear();
            List<TaskDemandDataVO> resultCodeList = object.getDemands();
            demandsList.addAll(resultCodeList);
            initDemands();
        }
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

    private void initDemands() {
        // Rows are rebuilt from scratch so that child i of contentLL matches entry i of
        // demandsList, which uploadSuccess and submitBtn rely on.
        contentLL.removeAllViews();
        //动态添加数据
        for (int i = 0; i < demandsList.size(); i++) {
            TaskDemandDataVO tddvo = demandsList.get(i);
            // Copied into a final local because the click listeners capture it; both the upload
            // button and the preview image open the album for this row, so an uploaded picture can
            // be replaced.
            final int index = i;
            View view = LayoutInflater.from(this).inflate(R.layout.task_submit_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            ImageView uploadImg = (ImageView) view.findViewById(R.id.uploadImg);
            ImageView taskImage = (ImageView) view.findViewById(R.id.taskImage);
            ImageView statusImg = (ImageView) view.findViewById(R.id.statusImg);

            // Each row shows its requirement's sample image with the same transformation used for
            // uploaded pictures.
            DrawableTypeRequest<String> imageRequest = Glide.with(this).load(replaceStrNULL(tddvo.getImg()));
            imageRequest.dontAnimate();
            imageRequest.transform(new BitmapTransformation[]{new a_2(this, 5)});
            imageRequest.into(image);

            uploadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadIndex = index;
                    getPicFromAlbm();
                }
            });
            taskImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    uploadIndex = index;
                    getPicFromAlbm();
                }
            });
            contentLL.addView(view);
        }
    }

    /**
     * 从相册找图片
     */
    private void getPicFromAlbm() {
        // Request 10: onActivityResult hands the picked item's Uri to cropImage.
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        picture.setType("image/*");
        startActivityForResult(picture, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results go on, so a cancelled pick or crop leaves the row as it was.
        super.onActivityResult(requestCode, resultCode, data);
        // 回到页面
        if (resultCode == RESULT_OK && requestCode == 10) {
            // 截图
            cropImage(data.getData());

        } else if (resultCode == RESULT_OK && requestCode == 11) {
            if (data == null) {
                return;
            }
            Bundle extra = data.getExtras();
            if (extra != null) {
                // The crop returns the bitmap itself under "data" because cropImage asks for
                // return-data; it is written to Constant.CROP_IMG_URL so that it can be compressed
                // and uploaded as a file.
                Bitmap photo = extra.getParcelable("data");
                saveBitmap(Constant.CROP_IMG_URL, photo);

                zipImage(Constant.CROP_IMG_URL);
            }
        }
    }

    // 截图
    public void cropImage(Uri uri) {

        // A pick that yields no Uri ends the flow here.
        if (uri == null) {

            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        // The crop is requested at a 495:810 aspect and scaled to 182 by 324, and the result comes
        // back under request code 11.
        intent.putExtra("aspectX", 495);
        intent.putExtra("aspectY", 810);

        intent.putExtra("outputX", 182);
        intent.putExtra("outputY", 324);

        intent.putExtra("return-data", true);

        this.startActivityForResult(intent, 11);
    }

    private void zipImage(String imgPath) {
        try {
            // A size above 500 * 1024 = 512000, e.g. 614400, takes the compress path and is
            // re-encoded as JPEG at quality 95 into the cache directory; 307200 skips it and is
            // uploaded unchanged.
            if (getFileSize(new File(imgPath)) > 500 * 1024) {
                String outPathImg = FileUtils.getCacheImage();
                Compressor compressor = new Compressor(this);
                compressor.setQuality(95);
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                compressor.setDestinationDirectoryPath(outPathImg);
                File file = compressor.compressToFile(new File(imgPath));
                File newFile = new File(file.getPath());
                // The compressed path replaces the original only if that file exists; otherwise,
                // and on any exception, the original path is uploaded.
                if (newFile.exists()) {
                    imgPath = file.getPath();
                } else {
                    showShortToast("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upload happens in every case, and the presenter answers through uploadSuccess or
        // requestFailed.
        taskSubmitPresenter.upload(imgPath); // 上传图片
    }

    @Override
    public void uploadSuccess(String url) {
        // Targets the row remembered in uploadIndex, that is, the row tapped before picking.
        View view = contentLL.getChildAt(uploadIndex);
        ((ImageView) view.findViewById(R.id.taskImage)).setTag(null);
        ((ImageView) view.findViewById(R.id.uploadImg)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.taskImage)).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.statusImg)).setBackgroundResource(R.drawable.task_submit_on);
        // Glide keeps its request in the view tag, so the url tag is cleared before into and set
        // again only afterwards; that tag is what submitBtn later reads as the row's uploaded url.
        DrawableTypeRequest<String> imageRequest = Glide.with(this).load(url);
        imageRequest.dontAnimate();
        imageRequest.transform(new BitmapTransformation[]{new a_2(this, 5)});
        imageRequest.into((ImageView) view.findViewById(R.id.taskImage));
        ((ImageView) view.findViewById(R.id.taskImage)).setTag(url);
    }

    public void submitBtn() {
        // Collects one url per row in row order; a row without an uploaded url stops the whole
        // submit with a toast, so nothing is sent until every requirement has a picture.
        List<String> image = new ArrayList<String>();
        for (int i = 0; i < contentLL.getChildCount(); i++) {
            View view = contentLL.getChildAt(i);
            String path = "";
            if (((ImageView) view.findViewById(R.id.taskImage)).getTag() != null) {
                path = ((ImageView) view.findViewById(R.id.taskImage)).getTag().toString().trim();
            }
            if ("".equals(path)) {
                showShortToast("");
                return;
            }
            image.add(path);
        }
        BoostSendVO bsvo = new BoostSendVO();
        // The submit is keyed by the free order id, not by the task id used for the detail
        // request.
        bsvo.setOrderId(mbdvo.getFreeOrderId());
        // Images go to the server as one JSON array string; for example, two rows give
        // ["u1","u2"].
        bsvo.setImages(new Gson().toJson(image));
        taskSubmitPresenter.submitTasks(bsvo);
    }

    @Override
    public void submitSuccess() {
        // From now on the back key returns RESULT_OK to the caller.
        resultCodeStr = RESULT_OK;
        titleTV.setText("");
        // The form is replaced by the success panel, and leftBack is hidden so that leaving goes
        // through the back key, myBoostTV or backHomeBtn.
        scrollView.setVisibility(View.GONE);
        myBoostTV.setVisibility(View.VISIBLE);
        leftBack.setVisibility(View.GONE);
        submitSuccessLL.setVisibility(View.VISIBLE);
    }

    public void backHomeBtn() {
        // 123 tells the caller that the user chose to go home; TaskReviewFailActivity passes it
        // on.
        setResult(123);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and finishes with resultCodeStr, unlike leftBack, which
        // finishes without setting a result.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(resultCodeStr);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
