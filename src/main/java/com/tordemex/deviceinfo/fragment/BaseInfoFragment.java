/*
 * Base class for tab pages that show InfoItem rows. Subclasses supply loadData, and this class
 * builds the RecyclerView and an InfoAdapter from the first load. refreshData reloads into the
 * same adapter, either from pull-to-refresh or from a main-thread Runnable that reposts itself
 * every 3 seconds while auto refresh is on. The handler and runnable are created in onCreateView,
 * so setAutoRefreshEnabled needs the view to exist first.
 */
package com.tordemex.deviceinfo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordemex.deviceinfo.R;
import com.tordemex.deviceinfo.adapter.InfoAdapter;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import java.util.List;

/**
 * 信息页面基类 - 支持下拉刷新和自动刷新
 */
public abstract class BaseInfoFragment extends Fragment {
    
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected InfoAdapter adapter;
    
    private Handler handler;
    private Runnable autoRefreshRunnable;
    /**
     * Milliseconds between automatic refreshes. It is also the delay before the first refresh
     * after enabling.
     */
    private static final int AUTO_REFRESH_INTERVAL = 3000; // 3秒自动刷新
    /**
     * Checked on every run, so turning it off also ends a chain that is already scheduled.
     */
    private boolean autoRefreshEnabled = false;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        
        // 加载数据
        adapter = new InfoAdapter(loadData());
        // loadData runs synchronously here, during onCreateView, so the adapter exists before
        // onViewCreated.
        recyclerView.setAdapter(adapter);
        
        // 设置下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        
        // 自动刷新
        handler = new Handler(Looper.getMainLooper());
        autoRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                // When either check fails, the runnable does not repost itself and the chain ends.
                if (autoRefreshEnabled && isAdded()) {
                    refreshData();
                    handler.postDelayed(this, AUTO_REFRESH_INTERVAL);
                }
            }
        };
        
        return view;
    }
    
    /**
     * 加载数据 - 子类必须实现
     */
    public abstract List<DeviceInfoUtils.InfoItem> loadData();
    
    /**
     * 刷新数据
     */
    public void refreshData() {
        if (adapter != null) {
            // The list is replaced rather than edited, so loadData must return a complete list
            // each time. notifyDataSetChanged then rebinds every row.
            adapter.infoList = loadData();
            adapter.notifyDataSetChanged();
        }
        if (swipeRefreshLayout != null) {
            // Clears the spinner for both pull and timed refreshes.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    
    /**
     * 设置自动刷新开关
     */
    public void setAutoRefreshEnabled(boolean enabled) {
        this.autoRefreshEnabled = enabled;
        if (enabled) {
            // Enable only once. Each call posts another copy of the runnable, and every copy keeps
            // reposting itself.
            handler.postDelayed(autoRefreshRunnable, AUTO_REFRESH_INTERVAL);
        } else {
            handler.removeCallbacks(autoRefreshRunnable);
        }
    }
    
    public boolean isAutoRefreshEnabled() {
        return autoRefreshEnabled;
    }
    
    /**
     * 获取标题资源ID
     */
    public abstract int getTitleResId();
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending runs so that no refresh touches the destroyed view. autoRefreshEnabled
            // keeps its value.
            handler.removeCallbacks(autoRefreshRunnable);
        }
    }
}
