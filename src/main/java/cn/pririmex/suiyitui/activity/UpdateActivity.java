/*
 * Activity that only runs BaseFragmentActivity's creation and adds nothing of its own.
 */
package cn.pririmex.suiyitui.activity;

import android.os.Bundle;

import cn.pririmex.suiyitui.common.BaseFragmentActivity;

public class UpdateActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate( Bundle saveInstanceState ) {
        super.onCreate( saveInstanceState );
    }

}
