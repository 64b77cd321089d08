/*
 * Drives the ID card capture screen through messages posted to this handler. Codes 110 and 111
 * start autofocus, 222 fires the shutter, and 333 delivers the JPEG bytes that
 * PictureTakenCallback posts. For 333 the photo is decoded, turned upright if it is landscape, and
 * cropped to a square card area; the full photo then goes to the scanner. The recognised fields
 * are checked against the side being shot, taken from activity.isPositiveSide. A valid front side
 * is stored in cardInfo and preferences, saved as images, and the screen switches to the back. A
 * valid back side is stored and saved, the camera is released and the activity finishes with a
 * result. Rejected shots call activity.resetCapture.
 */
package cn.org.bjca.signet.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.org.bjca.anysign.android.R2.api.core.ocr.idcard.IDCardScanner;
import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.IdCardFieldKeys;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.BitmapRotator;
import cn.org.bjca.signet.dialog.IdCardUtils;

final class CaptureHandler extends Handler {
    /**
     * handleMessage reads and writes this activity's camera, listeners, views and bitmaps
     * directly.
     */
    private CaptureIdCardActivity activity;

    CaptureHandler(CaptureIdCardActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理各类消息
     */
    @Override
    public final void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // Any other code falls to default and is ignored.
        switch (msg.what) {
            // The two focus codes differ only in which listener receives the autofocus result.
            case 110:
                // 对焦，回调为focusListener
                if (activity.camera != null) {
                    activity.camera.autoFocus(activity.focusListener);
                }
                break;
            case 111:
                // 对焦，回调为autoFocusListener
                if (activity.camera != null) {
                    activity.camera.autoFocus(activity.autoFocusListener);
                }
                break;
            // Passing null for the raw callback leaves the shutter and JPEG callbacks; the JPEG
            // bytes come back through pictureCallback, which posts code 333.
            case 222:
                // 拍摄照片
                if (activity.camera != null) {
                    // 执行快门操作（回调函数为：shutterCallback和pictureCallback）
                    activity.camera.takePicture(
                            activity.shutterCallback, null,
                            activity.pictureCallback);
                }
                break;
            case 333:
                // 照片拍摄成功
                byte[] data = (byte[]) msg.obj;
                // PictureTakenCallback posts only non-null data, so this branch serves other
                // senders. It restarts the preview, which onPictureTaken stopped, and refocuses so
                // another shot can be taken.
                if (data == null) {
                    Toast.makeText(activity.getApplicationContext(), "拍照数据获取失败，请手动对焦", Toast.LENGTH_SHORT).show();
                    activity.camera.startPreview();
                    activity.camera.autoFocus(activity.focusListener);

                } else {
                    // 把二进制图片数据转换为bitmap对象
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel instead of the 4 that ARGB_8888 uses, halving
                    // the memory of a full-size photo. The same options decode the head image
                    // further down.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    activity.capturedBitmap = BitmapFactory.decodeByteArray(data, 0,
                            data.length, options);

                    // 如果横向取景，则旋转90度
                    if (activity.capturedBitmap.getWidth() > activity.capturedBitmap
                            .getHeight()) {
                        // The crop below assumes a portrait image, and a 90 degree turn swaps a
                        // landscape image's sides.
                        activity.capturedBitmap = BitmapRotator.rotate(90, activity.capturedBitmap);
                    }

                    // 按矩形区域截取bitmap
                    activity.getSystemService(Context.WINDOW_SERVICE);
                    int width = activity.capturedBitmap.getWidth();
                    int height = activity.capturedBitmap.getHeight();
                    int left, top, rectWidth, rectHeight;

                    // The crop is a square with sides of rectWidth, starting at x = left, so it
                    // ends exactly at the right edge (0.1w + 0.9w = w). Its top is raised by
                    // offset from 25% of the height. For example, 1000 x 2000 gives rectWidth 900,
                    // left 100, top 500, rectHeight 1100 - 500 = 600 and offset (900 - 100 - 600)
                    // / 2 = 100, so the square covers x 100..1000 and y 400..1300.
                    rectWidth = (int) (width * 0.9);
                    left = (int) (width * 0.1);
                    top = (int) (height * 0.25);
                    rectHeight = (int) (height * 0.55) - top;
                    int offset = (int) ((rectWidth - left - rectHeight) * 0.5);
                    // cardBitmap is static, so the crop outlives this message and is the image
                    // saveCardImage stores for either side. Recognition below runs on the whole
                    // capturedBitmap, not on this crop.
                    CaptureIdCardActivity.cardBitmap = Bitmap.createBitmap(
                            activity.capturedBitmap, left, top - offset, rectWidth,
                            rectWidth);

                    // 识别拍摄的身份证照片
                    if (CaptureIdCardActivity.scanner.a(activity.capturedBitmap) == 1) {
                        // 获取身份证识别后的数据
                        String name = CaptureIdCardActivity.scanner.a(IdCardFieldKeys.NAME);// 姓名
                        String sex = CaptureIdCardActivity.scanner.a(IdCardFieldKeys.SEX);// 性别
                        String nation = CaptureIdCardActivity.scanner.a(IdCardFieldKeys.FOLK);// 民族
                        String birth = CaptureIdCardActivity.scanner.a(IdCardFieldKeys.BIRTHDAY);// 生日
                        String address = CaptureIdCardActivity.scanner.a(IdCardFieldKeys.ADDRESS);// 家庭地址
                        String cardID = CaptureIdCardActivity.scanner.a(IdCardFieldKeys.CARD_NUM);// 身份证号码
                        String issue = CaptureIdCardActivity.scanner.a(IdCardFieldKeys.ISSUE);// 签发机关
                        String period = CaptureIdCardActivity.scanner.a(IdCardFieldKeys.PERIOD);// 有效期限
                        // The head image bytes are read for both sides but used only on the front
                        // side.
                        byte[] head_image = IDCardScanner.GetHeadImgBuf();// 头像图片数据
                        // Each side must have the fields of its own face and none of the other
                        // face's, so a card shot with the wrong face up is not accepted.
                        if (!activity.isPositiveSide) {
                            // 国徽面：人像面的信息应为空
                            if (Base64Util.isEmpty(name)
                                    && Base64Util.isEmpty(address)
                                    && Base64Util.isEmpty(birth)
                                    && Base64Util.isEmpty(nation)
                                    && Base64Util.isEmpty(sex)) {
                                // The back side is accepted only when both the issuing authority
                                // and the validity period were read; the period also goes to the
                                // KEY_USER_PERIOD_INFO preference.
                                if (!Base64Util.isEmpty(period)
                                        && !Base64Util.isEmpty(issue)) {
                                    CaptureIdCardActivity.cardInfo.setIssue(issue);
                                    CaptureIdCardActivity.cardInfo.setPeriod(period);
                                    SignetPrefs.putPref(activity, "KEY_USER_PERIOD_INFO", period);
                                    // The suffix is stored under TMP_NEGPIC_RANDOM and read back
                                    // to build the saved image's name, so the preference and the
                                    // file name carry the same suffix.
                                    String random = Base64Util.encode(SymKeyUtil.GenRandomKey(8)).replace("/", "").replace("==", "");
                                    SignetPrefs.putPref(activity, "TMP_NEGPIC_RANDOM", random);
                                    // 保存身份证照片数据
                                    CaptureIdCardActivity.saveCardImage(activity, CaptureIdCardActivity.cardBitmap,
                                            "ID_CARD_PIC_NEGTIVE" + SignetPrefs.getPref(activity, "TMP_NEGPIC_RANDOM"));
                                    // This path closes the screen, so the camera is stopped and
                                    // released before finish(), and result code 308 is returned
                                    // with an empty intent.
                                    activity.camera.stopPreview();
                                    activity.camera.release();
                                    CaptureIdCardActivity.clearCardData(activity, null);
                                    Intent intent = new Intent();
                                    activity.setResult(308, intent);
                                    IDCardScanner.FreeImage();
                                    activity.finish();
                                } else {
                                    // 国徽面识别信息错误
                                    Toast.makeText(activity, "辨识失败,请重新拍摄", Toast.LENGTH_SHORT)
                                            .show();
                                    activity.resetCapture();
                                }
                            } else {
                                // Front-side fields appeared during the back-side step, so the
                                // shot is retried without a toast.
                                activity.resetCapture();
                            }

                        } else {
                            // Back-side fields read during the front-side step mean the wrong face
                            // was shot. The break leaves the whole switch, which skips the rest of
                            // case 333, and no toast is shown.
                            if (!Base64Util.isEmpty(period) || !Base64Util.isEmpty(issue)) {
                                activity.resetCapture();
                                break;
                            }

                            // 识别错误
                            if (Base64Util.isEmpty(name)
                                    || Base64Util.isEmpty(cardID)
                                    || !Base64Util.isValidName(name)
                                    || name.length() < 2
                                    || !IdCardUtils.isValidIdCard(cardID)) {
                                // The emptiness checks come first, so isValidName, the length test
                                // and isValidIdCard see only values that passed them. A name must
                                // have at least two characters.
                                Toast.makeText(activity, "辨识失败,请重新拍摄",
                                        Toast.LENGTH_SHORT).show();
                                activity.resetCapture();
                                break;
                            }
                            // Sex, nation, address and birth date are stored without validation.
                            // Only the name and the card number also go to preferences.
                            CaptureIdCardActivity.cardInfo.setName(name);
                            CaptureIdCardActivity.cardInfo.setSex(sex);
                            CaptureIdCardActivity.cardInfo.setFolk(nation);
                            CaptureIdCardActivity.cardInfo.setAddress(address);
                            CaptureIdCardActivity.cardInfo.setBirthDay(birth);
                            CaptureIdCardActivity.cardInfo.setCardNum(cardID);
                            SignetPrefs.putPref(activity, "KEY_USER_NAME_INFO", name);
                            SignetPrefs.putPref(activity, "KEY_USER_IDNUM_INFO", cardID);
                            String random = Base64Util.encode(SymKeyUtil.GenRandomKey(8)).replace("/", "").replace("==", "");
                            SignetPrefs.putPref(activity, "TMP_POSPIC_RANDOM", random);
                            // 保存身份证照片数据
                            CaptureIdCardActivity.saveCardImage(activity, CaptureIdCardActivity.cardBitmap,
                                    "ID_CARD_PIC_POSITIVE" + SignetPrefs.getPref(activity, "TMP_POSPIC_RANDOM"));

                            // 保存身份证头像数据
                            random = Base64Util.encode(SymKeyUtil.GenRandomKey(8)).replace("/", "").replace("==", "");
                            // A new suffix keeps the head image's file name apart from the front
                            // card image's name. The raw head bytes are also stored Base64-encoded
                            // under KEY_IDCARD_HEAD_CODE.
                            SignetPrefs.putPref(activity, "TMP_HEAD_RANDOM", random);
                            SignetPrefs.putPref(activity, "KEY_IDCARD_HEAD_CODE", Base64Util.encode(head_image));
                            Bitmap bitmap = BitmapFactory.decodeByteArray(
                                    head_image, 0, head_image.length, options);
                            CaptureIdCardActivity.saveCardImage(activity, bitmap,
                                    "ID_CARD_PIC_HEAD" + SignetPrefs.getPref(activity, "TMP_HEAD_RANDOM"));

                            // Unlike the back-side path, the camera stays open so the same screen
                            // can go on to shoot the back. These texts switch the prompt to the
                            // back (national emblem) face.
                            if (activity.camera != null) {
                                activity.sideText.setText("国徽面");
                                activity.titleText.setText("拍摄证件");
                                activity.confirmButton.setText("确定");
                                // 不再进行裁切、识别处理
                                CaptureIdCardActivity.setProcessing(activity, false);
                                activity.maskView.setVisibility(View.INVISIBLE);
                                activity.resultView.setVisibility(View.VISIBLE);
                                activity.resetCapture();
                            }
                        }
                    } else {
                        // If recognition does not return 1, cardInfo is cleared and capture is
                        // restarted.
                        CaptureIdCardActivity.cardInfo.setNull();
                        Toast.makeText(activity, "辨识失败,请重新拍摄", Toast.LENGTH_SHORT)
                                .show();
                        activity.resetCapture();
                    }
                }
                break;
            default:
                break;
        }
    }
}
