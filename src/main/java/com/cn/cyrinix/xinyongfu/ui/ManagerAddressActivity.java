/*
 * Lists addresses in a vertical RecyclerView through MAddaessAdapter, which is created here with
 * null data. In the adapter's item callbacks, the edit action opens AddAddressActivty and keeps
 * this screen open, while the delete action only notifies the adapter that the row at that
 * position was removed. The bottom add button opens AddAddressActivty and finishes this screen.
 * Save shows a toast and finishes, and back simply finishes.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.MAddaessAdapter;

public class ManagerAddressActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_bootm_add_address;
    private RecyclerView recycle_address;
    private LinearLayoutManager LLM;
    private MAddaessAdapter MAAD;
    private ImageView iv_back_Maddress;
    private TextView tv_save_Maddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getInstance().addActivity(this);
        setContentView(R.layout.activity_manager_address);
        tv_bootm_add_address = findViewById(R.id.tv_bootm_add_address);
        tv_save_Maddress = findViewById(R.id.tv_save_Maddress);
        iv_back_Maddress = findViewById(R.id.iv_back_Maddress);
        recycle_address = findViewById(R.id.recycle_address);
        tv_bootm_add_address.setOnClickListener(this);
        tv_save_Maddress.setOnClickListener(this);
        iv_back_Maddress.setOnClickListener(this);
        LLM = new LinearLayoutManager(this);
        // The adapter receives null as its data, so it gets no address list from this activity.
        MAAD = new MAddaessAdapter(this,null);
        recycle_address.setLayoutManager(LLM);
        recycle_address.setAdapter(MAAD);
        MAAD.setOnItemClickLitener(new MAddaessAdapter.OnItemClickLitener() {
            @Override
            public void onComplieClick(View view, int position) {

                // Starts the add screen without finishing, so back from it returns here, unlike
                // the bottom add button.
                startActivity(new Intent(ManagerAddressActivity.this, AddAddressActivty.class));
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Only signals the RecyclerView to animate removal of the row at that position.
                MAAD.notifyItemRemoved(position);
            }
        });
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_Maddress) {
            finish();
        } else if (id == R.id.tv_bootm_add_address) {
            startActivity(new Intent(this,AddAddressActivty.class));
            // Finishing right after the start means back from the add screen goes past this one.
            finish();
        } else if (id == R.id.tv_save_Maddress) {
            Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
