/*
 * Records user actions in an encrypted per-user cache file and sends them to the server in
 * batches, with a fallback file for batches that fail. saveDotInfo appends one event; once the
 * batch is full or the action is MINE_TCDL, it hands the batch to submitDotInfo. submitDotInfo
 * posts the JSON and retries through submitDelay and mHandler. After three failed attempts,
 * saveNusubmitInfo merges the batch into one shared file, which mergeFile and
 * uploadUnsubmitDotInfo later upload with the same retry limit. Both files go through Des3 and
 * FileUtils, and every call shares the single instance's sp, handler and mHandler.
 */
package com.mimefen.lxlife.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.mimefen.lxlife.base.DotInfoVariable;
import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.base.activity.UploadCommAsyncTask;
import com.mimefen.lxlife.base.vo.DotInfoDataVO;
import com.mimefen.lxlife.base.vo.DotInfoListVO;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class DotInfoTool {
    /**
     * The static instance keeps the Context it was built with for as long as the process lives;
     * the annotation only silences the lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    public static DotInfoTool instance;
    public Context mContext;
    public Handler handler;// 传递json数据，回调
    /**
     * Source of loginStatus, userId and device, which are read fresh on every save and submit.
     */
    public SharedPreferencesUtil sp;

    /**
     * The constructor is public, so a caller can build a separate instance outside the singleton,
     * and each such instance gets its own mHandler.
     */
    public DotInfoTool(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
        sp = new SharedPreferencesUtil(mContext);
    }

    /**
     * This method is not synchronized. Once instance exists, the arguments are ignored, so a later
     * caller's Context and Handler never replace the first ones.
     */
    public static DotInfoTool getInstance(Context context, Handler handler) {
        if (instance == null) {
            instance = new DotInfoTool(context, handler);
        }
        return instance;
    }

    /**
     * md5加密
     */
    public static String md5(String plainText) {
        // Null or empty input returns an empty string instead of a digest.
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        String str = "";
        // 生成一个MD5加密计算摘要
        MessageDigest md;
        // getBytes() uses the platform default charset, so any non-ASCII input is hashed in that
        // encoding.
        try {
            md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(plainText.getBytes());
            // 每个字节转成两位十六进制
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer(str);
            for (byte a : b) {
                // Java bytes are signed, so adding 256 turns -1 into 255 ("ff"). Values under 16
                // get a leading zero, so 10 becomes "0a". This keeps the result at exactly 32 hex
                // characters.
                i = a;
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            str = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

    /**
     * 将提交不成功的数据，保存或者合并文件
     * 1，合并未提交json保存
     * 2，保存未提交的json
     */
    private void saveNusubmitInfo(DotInfoListVO vo) {
        try {
            // This file name is the same for every user, so failed batches from different accounts
            // collect in one file.
            String newFileName = md5("unsubmitDotInfo") + ".txt";
            List<DotInfoDataVO> list = new ArrayList<>();
            if (new File(FileUtils.getCacheFile(), newFileName).exists()) {
                String content = Des3.decode(FileUtils.getFileContent(new File(FileUtils.getCacheFile(), newFileName)));
                DotInfoListVO lvo = new Gson().fromJson(content, DotInfoListVO.class);
                if (lvo != null && lvo.getList() != null && lvo.getList().size() > 0) {
                    list.addAll(lvo.getList());
                }
            }
            // Older entries stay first and the new batch follows. The merged object takes userId
            // and device from the newest batch only.
            list.addAll(vo.getList());
            DotInfoListVO newVO = new DotInfoListVO();
            newVO.setUserId(vo.getUserId());
            newVO.setDevice(vo.getDevice());
            newVO.setList(list);
            String json = new Gson().toJson(newVO);
            //加密字符串
            String encode = Des3.encode(json);
            FileUtils.writeToSDCache(encode, newFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交延迟
     */
    private void submitDelay(final String sendJson, final int num) {
        // Sleeps 10 seconds on a new thread, then passes the JSON and the next attempt number to
        // mHandler, so the retry itself runs on mHandler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = sendJson;
                    msg.arg1 = num;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 执行上传失败的文件延迟
     */
    private void uploadDelay(final int num) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg1 = num;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates DotInfoTool, and that thread must have a Looper. Message 1 resubmits a JSON batch;
     * message 2 retries the file upload.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {//提交
                    DotInfoListVO fb = new Gson().fromJson((String) msg.obj, DotInfoListVO.class);
                    submitDotInfo(fb, msg.arg1);
                    break;
                }
                case 2: {//上传
                    uploadUnsubmitDotInfo(msg.arg1);
                    break;
                }
            }
        }
    };

    /**
     * 合并dotInfo与unSubmitDotInfo文件
     */
    public void mergeFile() {
        // If the user is logged out or has no userId, the merge is skipped and only the shared
        // file is retried.
        String userId = replaceStrNULL(sp.getAttribute("userId"));
        if (!"Y".equals(sp.getAttribute("loginStatus")) || "".equals(userId)) {
            uploadUnsubmitDotInfo(1);
        } else {
            String newFileName = md5(replaceStrNULL(userId) + "dotInfo") + ".txt";
            if (new File(FileUtils.getCacheFile(), newFileName).exists()) {
                try {
                    String content = Des3.decode(FileUtils.getFileContent(new File(FileUtils.getCacheFile(), newFileName)));
                    DotInfoListVO vo = new Gson().fromJson(content, DotInfoListVO.class);
                    // The per-user file is removed before its events are appended to the shared
                    // file, so the next saveDotInfo starts a new batch.
                    new File(FileUtils.getCacheFile() + newFileName).delete();
                    saveNusubmitInfo(vo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The upload starts at attempt 1 whether or not a per-user file existed;
            // uploadUnsubmitDotInfo returns at once when the shared file is absent.
            uploadUnsubmitDotInfo(1);
        }
    }

    public String replaceStrNULL(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * 保存Json文件
     */
    public void saveDotInfo(String type, int actionId) {
        String userId = replaceStrNULL(sp.getAttribute("userId"));
        // Events are recorded only for a logged-in user who has a userId; any other call is
        // dropped silently.
        if (!"Y".equals(sp.getAttribute("loginStatus")) || "".equals(userId)) {
            return;
        }
        String newFileName = md5(replaceStrNULL(userId) + "dotInfo") + ".txt";
        List<DotInfoDataVO> list = new ArrayList<>();
        if (new File(FileUtils.getCacheFile(), newFileName).exists()) {
            try {
                String content = Des3.decode(FileUtils.getFileContent(new File(FileUtils.getCacheFile(), newFileName)));
                DotInfoListVO vo = new Gson().fromJson(content, DotInfoListVO.class);
                if (vo != null && vo.getList() != null && vo.getList().size() > 0) {
                    list.addAll(vo.getList());
                }
                DotInfoDataVO dvo = new DotInfoDataVO();
                dvo.setActionTime(DateUtils.getSysDate());
                dvo.setType(type);
                dvo.setActionId(actionId);
                list.add(dvo);
                vo.setList(list);
                // Example: with five events cached, the sixth makes the size 6, which meets
                // DOT_INFO_NUM, so the batch is sent. MINE_TCDL sends whatever is cached, but only
                // on this branch, where a cache file already existed.
                if (list.size() >= DotInfoVariable.DOT_INFO_NUM || actionId == DotInfoVariable.MINE_TCDL) {
                    //把文件提交了
                    submitDotInfo(vo, 1);
                    // The cache file is deleted as soon as the send is started, not after it
                    // succeeds. A failed send reaches the shared file through the retry path
                    // instead.
                    new File(FileUtils.getCacheFile() + newFileName).delete();
                } else {
                    String json = new Gson().toJson(vo);
                    //加密字符串
                    String encode = Des3.encode(json);
                    FileUtils.writeToSDCache(encode, newFileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // With no file yet, the event starts a new batch of one, stamped with device and
                // userId. From here it is only written to disk, even for MINE_TCDL.
                DotInfoListVO vo = new DotInfoListVO();
                DotInfoDataVO dvo = new DotInfoDataVO();
                dvo.setActionTime(DateUtils.getSysDate());
                dvo.setType(type);
                dvo.setActionId(actionId);
                list.add(dvo);
                vo.setList(list);
                vo.setDevice(sp.getAttribute("device"));
                vo.setUserId(sp.getAttribute("userId"));
                String json = new Gson().toJson(vo);
                //加密字符串
                String encode = Des3.encode(json);
                FileUtils.writeToSDCache(encode, newFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提交上报数据到服务端
     */
    public void submitDotInfo(final DotInfoListVO vo, final int num) {
        // A null or empty batch is ignored, so no request and no retry are made.
        if (vo == null || vo.getList() == null || vo.getList().size() == 0) {
            return;
        }
        // device and userId are overwritten from preferences on every attempt, so a retry carries
        // the current values.
        vo.setDevice(sp.getAttribute("device"));
        vo.setUserId(sp.getAttribute("userId"));
        final String sendJson = new Gson().toJson(vo);
        NewCommAsyncTask.CommAsyncTaskIF ir = new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                // Any result other than "1" counts as a failure. Attempts start at 1: failures on
                // attempts 1 and 2 schedule attempts 2 and 3 after 10 seconds. A failure on
                // attempt 3 moves the batch into the shared unsubmitted file.
                if (!"1".equals(result)) {
                    if (num + 1 <= 3) {
                        //三次失败，则不调
                        submitDelay(sendJson, num + 1);
                    } else {
                        //保存未提交文件
                        DotInfoListVO fb = new Gson().fromJson(sendJson, DotInfoListVO.class);
                        saveNusubmitInfo(fb);
                    }
                }
                return null;
            }
        };
        new NewCommAsyncTask(handler, mContext, "", ir, false, sendJson, 30, "https://api.dotinfo.example/userLog/addLogs", false).execute();
    }

    /**
     * 开始执行未提交的数据文件
     */
    public void uploadUnsubmitDotInfo(final int num) {
        // This uses the same fixed name as saveNusubmitInfo, so the upload covers every batch that
        // failed earlier.
        String newFileName = md5("unsubmitDotInfo") + ".txt";
        final String path = FileUtils.getCacheFile() + newFileName;
        if (!new File(path).exists()) {
            return;
        }
        UploadCommAsyncTask.CommAsyncTaskIF ir = new UploadCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                // The file is deleted only after a successful upload. After the third failed
                // attempt it stays on disk for the next mergeFile call.
                if ("1".equals(result)) {
                    new File(path).delete();
                } else {
                    if (num + 1 <= 3) {
                        //三次失败，则不调
                        uploadDelay(num + 1);
                    }
                }
                return null;
            }
        };
        new UploadCommAsyncTask(handler, mContext, "", ir, false, path, 60, "https://api.dotinfo.example/userLog/uploadLogFile", newFileName).execute();
    }

}
