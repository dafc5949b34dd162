/*
 * Binds the flattened row list as two view types. Header rows, recognised by a null name, show an
 * uppercase letter; entry rows show a name and a picture fetched from its URL. Only entry views
 * get a click handler, which forwards the holder's current adapter position to the listener. Each
 * bind downloads its picture on a new thread and posts it back to the view, with a tag check that
 * drops results for a view that has since been rebound.
 */
package com.pet.byzxy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.shapeimageviewlib.ShapeImageView;
import com.listener.OnItemClickListener;
import com.pet.byzxy.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class PetListAdapter extends RecyclerView.Adapter<PetListAdapter.ViewHolder> {
    Context context;
    /**
     * May be null; the check runs at click time, so a listener set after views exist still
     * applies.
     */
    private OnItemClickListener listener;

    /*自定义的监听接口*/
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private static final int TITLE = 1;
    private static final int VALUE = 2;
    private List<com.pet.byzxy.entity.List> lists;

    public PetListAdapter(Context context, List<com.pet.byzxy.entity.List> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // This null-name rule must match the one in onBindViewHolder, or a holder would be bound
        // using fields from the wrong layout.
        if (lists.get(position).getName() == null) {
            // 该条目属于索引首字母type
            return TITLE;
        }
        // 属于其他信息 type
        return VALUE;
    }

    @Override
    public PetListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            // 获取 view_holder_code_index.xml 资源文件
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_holder_code_index, parent, false);
            return new ViewHolder(view);
        } else {
            // 获取 code_item_main.xml 资源文件
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.code_item_main, parent, false);
            ViewHolder vh = new ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断监听是否为空
                    if (listener != null) {
                        // The position is read on each click rather than captured when the view is
                        // created, since the holder is rebound to other rows.
                        listener.onItemClick(v, vh.getAdapterPosition());
                    }
                }
            });
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PetListAdapter.ViewHolder holder, int position) {
        if (lists.get(position).getName() == null) {
            // 索引首字母 item 类型
            holder.tvText_py.setText(lists.get(position).getPinYin().toUpperCase());
        } else {
            // 其他信息 item 类型
            holder.tvText_name.setText(lists.get(position).getName());
            loadBitmap(lists.get(position).getPic(), holder.image_pic);
        }
    }

    private void loadBitmap(final String image_url, final ShapeImageView imageView) {
        // Cleared first so a recycled view does not keep showing the previous row's picture while
        // loading.
        imageView.setImageDrawable(null);
        // The URL tag records which request this view currently wants; the posted runnable
        // compares against it.
        imageView.setTag(image_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(image_url);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setReadTimeout(8000);
                    connection.setConnectTimeout(8000);
                    connection.setRequestMethod("GET");
                    //把流转换为bitmap
                    final Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());

                    //把这些操作切回主线程
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the result if the view was rebound to another URL while this
                            // download ran.
                            if (image_url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    // 定义 ViewHolder ，继承自 RecyclerView.ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 声明条目中的控件
        public TextView tvText_name;
        public TextView tvText_py;
        public ShapeImageView image_pic;

        public ViewHolder(View view) {
            super(view);
            // 绑定布局中的控件
            tvText_name = view.findViewById(R.id.tv_text_name);
            // findViewById returns null for ids absent from the inflated layout, so headers use
            // only tvText_py and entries use tvText_name and image_pic.
            tvText_py = view.findViewById(R.id.text_py);
            image_pic = view.findViewById(R.id.image_pic);
        }
    }
}
