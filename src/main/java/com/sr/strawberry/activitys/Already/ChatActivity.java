/*
 * Opens a web chat page in a WebView. The page query is built from the intent's to_id and user_id
 * extras plus the key from Authority, and then cache-first loading, JavaScript and DOM storage are
 * turned on.
 */
package com.sr.strawberry.activitys.Already;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.http.Authority;

public class ChatActivity extends CommonActivity {

    private WebView webView;

    @Override
    protected void initView() {
        webView=(WebView)findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        // A missing user_id extra becomes 0, and a missing to_id appears as the text "null" in the
        // query.
        int user_id=intent.getIntExtra("user_id",0);
        String to_id=intent.getStringExtra("to_id");
        String url="https://chat-server.example/app/chat/index.html?to_id="+to_id+"&from_id="+user_id+"&key="+Authority.key();
        webView.loadUrl(url);
        WebSettings webSettings=webView.getSettings();
        //支持缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置开启javascript支持
        webSettings.setJavaScriptEnabled(true);
        //设置开启DOM storage支持
        webSettings.setDomStorageEnabled(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.chat_title;
    }
}
