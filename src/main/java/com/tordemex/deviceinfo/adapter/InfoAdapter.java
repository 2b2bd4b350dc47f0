/*
 * Shows a list of title/value rows inflated from item_info. Values that look unreadable are greyed
 * out and get an explanatory suffix, and every row has a button that copies its value to the
 * clipboard. The list lives in a public field that callers may replace before calling
 * notifyDataSetChanged, so getItemCount and onBindViewHolder always read the current list. Row
 * taps go to an optional listener, which receives the row's live adapter position.
 */
package com.tordemex.deviceinfo.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordemex.deviceinfo.R;
import com.tordemex.deviceinfo.utils.DeviceInfoUtils;

import java.util.List;

/**
 * 信息列表适配器
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder> {

    /**
     * Public and mutable so that a caller can swap in a whole new list. Positions given to bind
     * and to the click listener index into this list.
     */
    public List<DeviceInfoUtils.InfoItem> infoList;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public InfoAdapter(List<DeviceInfoUtils.InfoItem> infoList) {
        this.infoList = infoList;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_info, parent, false);
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        DeviceInfoUtils.InfoItem item = infoList.get(position);
        holder.tvTitle.setText(item.title);
        
        // 处理"Unknown"类型的值
        String value = item.value;
        // Example: "Unknown" or "unknown sensor" contain "unknown" once lowercased, so they get
        // the grey suffix. A null value is not treated as unknown.
        if (isUnknown(value)) {
            holder.tvValue.setText(value + "（部分设备因安全策略限制，无法读取该信息）");
            holder.tvValue.setTextColor(Color.parseColor("#9E9E9E")); // 灰色显示
        } else {
            holder.tvValue.setText(value);
            // The colour has to be reset because a recycled holder may still carry the grey colour
            // from an earlier unknown row.
            holder.tvValue.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_primary));
        }
        
        // 复制按钮点击事件
        holder.btnCopy.setOnClickListener(v -> {
            Context context = v.getContext();
            ClipboardManager clipboard = (ClipboardManager) 
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the raw item value, without the suffix added for unknown values.
            ClipData clip = ClipData.newPlainText(item.title, item.value);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "已复制: " + item.title, Toast.LENGTH_SHORT).show();
        });
        
        // Item点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time instead of being captured at bind time, so it
                // stays correct after items move. NO_POSITION means the row is no longer bound to
                // a list position.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
    }
    
    /**
     * 判断值是否为Unknown
     */
    private boolean isUnknown(String value) {
        if (value == null) return false;
        String lower = value.toLowerCase();
        // Matches any value containing "unknown" in any letter case. "未知" matches only as the
        // whole string.
        return lower.equals("unknown") || lower.equals("未知") || lower.contains("unknown");
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Holds the three child views, looked up once per inflated row and reused on every rebind.
     */
    static class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvValue;
        ImageButton btnCopy;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
            btnCopy = itemView.findViewById(R.id.btn_copy);
        }
    }
}
