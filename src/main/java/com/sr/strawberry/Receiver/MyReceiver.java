/*
 * Listens for a broadcast, reads its int extra "key" into the data field (0 when the extra is
 * absent) and toasts it after a fixed prefix.
 */
package com.sr.strawberry.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.ToastUtils;

public class MyReceiver extends BroadcastReceiver {
    int data;
    public MyReceiver(int data){
        this.data=data;
    }

    public MyReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        data=intent.getIntExtra("key",0);
        ToastUtils.show("接受到了广播"+data);
    }
}
