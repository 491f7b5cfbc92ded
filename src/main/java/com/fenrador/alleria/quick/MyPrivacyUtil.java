/*
 * Shows a one-time privacy consent dialog and remembers the answer. init reads the stored consent
 * flag from the "Cocos2dxPrefsFile" preferences into static state. checkStartDialog either reports
 * earlier consent at once or opens the dialog, and the dialog's agree button writes the flag back
 * through setAgreed. init must run before setAgreed, which reads the saved context, and before
 * checkStartDialog, or consent is treated as missing. The dialog text carries two clickable titles
 * that open the agreement and privacy URLs in an external viewer.
 */
package com.fenrador.alleria.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MyPrivacyUtil {

    /**
     * Receives true when consent is given or already stored, and false when the user declines.
     */
    public interface ResultCallBack {
        public void callback(boolean result);
    }

    /**
     * Guards init so only the first call's context and stored flag are taken; later calls do
     * nothing.
     */
    public static boolean m_isInit = false;
    public static Context m_context;
    /**
     * Cached consent, false until init loads it or setAgreed changes it.
     */
    public static boolean m_isAgreed = false;

    public static void init(Context context) {
        if(!m_isInit) {
            m_context = context;
            SharedPreferences sp = m_context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
            m_isAgreed = sp.getBoolean("IsPrivacyAgreed", false);
            m_isInit = true;
        }
    }

    public static boolean isAgreed() {
        return m_isAgreed;
    }

    /**
     * Updates the cache and persists it under "IsPrivacyAgreed", and commit writes synchronously.
     * Throws NullPointerException if init never ran, because m_context is then null.
     */
    public static void setAgreed(boolean isAgreed)
    {
        m_isAgreed = isAgreed;
        SharedPreferences sp = m_context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsPrivacyAgreed", m_isAgreed);
        editor.commit();
    }

    public static void startDialog(final Activity context, final String privacy_url, final String protocol_url, final ResultCallBack retCallback) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        // Not cancelable, so the back key and outside taps cannot close it; only the two buttons
        // dismiss it.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        // Without a window the method returns with the dialog showing and never calls back.
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.myprivacy_dialog);
        window.setGravity(Gravity.CENTER);

        TextView tvContent = window.findViewById(R.id.tv_content);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvAgree = window.findViewById(R.id.tv_agree);

        String strcontent = "感谢您使用示例工作室! 为了更好地保障您的个人权益,在使用我们的产品前,请您务必审慎阅读《用户协议》和《隐私政策》内的所有条款。\n" +
                "如您对以上协议有任何疑问，可通过人工客服或发邮件至support@mail.example与我们联系。\n" +
                "如您同意以上协议内容, 请点\"同意并继续\", 开始使用我们的产品和服务!\n" +
                "为确保您的正常体验, 我们将在您使用服务过程中申请以下权限,届时请授权同意：\n" +
                "【手机】接收短信和连接移动数据\n" +
                "【存储】存储游戏记录和图片数据\n";
        // If the package name contains "qihoo" at any index after 0, the text gains a location
        // permission line.
        if(Cocos2dxHelper.getCocos2dxPackageName().indexOf("qihoo") > 0) {
            strcontent = "感谢您使用示例工作室! 为了更好地保障您的个人权益,在使用我们的产品前,请您务必审慎阅读《用户协议》和《隐私政策》内的所有条款。\n" +
                    "如您对以上协议有任何疑问，可通过人工客服或发邮件至support@mail.example与我们联系。\n" +
                    "如您同意以上协议内容, 请点\"同意并继续\", 开始使用我们的产品和服务!\n" +
                    "为确保您的正常体验, 我们将在您使用服务过程中申请以下权限,届时请授权同意：\n" +
                    "【手机】接收短信和连接移动数据\n" +
                    "【存储】存储游戏记录和图片数据\n" +
                    "【定位】游戏社交功能\n";
        }
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(strcontent);

        // Each title is six chars long: the opening bracket, four characters and the closing
        // bracket, so iStart + 6 ends just after it. The first bracket marks the user agreement,
        // linked to protocol_url.
        int iStart = strcontent.indexOf("《");
        int iStop = iStart + 6;
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(protocol_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);      //设置颜色
                ds.setUnderlineText(false); //设置下划线
            }
        }, iStart, iStop, 0);

        // The last bracket marks the privacy policy, linked to privacy_url.
        iStart = strcontent.lastIndexOf("《");
        iStop = iStart + 6;
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(privacy_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);      //设置颜色
                ds.setUnderlineText(false); //设置下划线
            }
        }, iStart, iStop, 0);

        // LinkMovementMethod is needed so that taps on the ClickableSpans reach their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content, TextView.BufferType.SPANNABLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog and stores nothing, so the dialog appears again
                // on the next check.
                alertDialog.dismiss();
                if(null != retCallback) {
                    retCallback.callback(false);
                }
            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Consent is saved before the callback, so code the callback runs already sees
                // isAgreed as true.
                setAgreed(true);

                if(null != retCallback) {
                    retCallback.callback(true);
                }
            }
        });
    }

    /**
     * With consent in the cache, the callback fires synchronously with true; otherwise the result
     * arrives later from a dialog button.
     */
    public static void checkStartDialog(final Activity context, final String privacy_url, final String protocol_url, final ResultCallBack callback) {
        if(isAgreed()) {
            if(null != callback)
            {
                callback.callback(true);
            }
        }
        else
        {
            startDialog(context, privacy_url, protocol_url, callback);
        }
    }
}
