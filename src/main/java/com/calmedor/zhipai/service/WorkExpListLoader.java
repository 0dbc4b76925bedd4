/*
 * Loads the current resume's work entries in the background and shows them in a ListView. load
 * starts a WorkExpQueryThread, which uses this loader's context, handler and what. The caller then
 * wraps the resulting beans in a WorkExpAdapter. Each row shows the start and end dates, the
 * company and the function name, and a tap on the row opens WorkExperienceEditActivity with that
 * entry's work id.
 */
package com.calmedor.zhipai.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.WorkExpBean;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.ui.mine.WorkExperienceEditActivity;

import java.util.ArrayList;

public class WorkExpListLoader {

    /**
     * Package-visible so WorkExpQueryThread can use them; the context also inflates rows and
     * starts the edit screen.
     */
    Context context;
    Handler handler;
    /**
     * Message code that the query thread posts on the handler after it issues its request.
     */
    int what = 0;

    public WorkExpListLoader(Context context, Handler handler, int what) {
        this.context = context;
        this.handler = handler;
        this.what = what;
    }

    /**
     * Returns at once; the request and the handler message run on the new thread.
     */
    public void load() {
        new WorkExpQueryThread(this).start();
    }

    public final class WorkExpAdapter extends BaseAdapter {
        /**
         * The constructor overwrites this default with the list it receives, so that list must not
         * be null or getCount throws.
         */
        ArrayList<WorkExpBean> items = new ArrayList<WorkExpBean>();
        ListView listView;

        public WorkExpAdapter(ListView listView, ArrayList<WorkExpBean> items) {
            this.items = items;
            this.listView = listView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        public WorkExpBean getEntry(int position) {
            // An empty list is not special-cased here; any out-of-range position throws from
            // ArrayList.get.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {


            WorkExpViewHolder viewHolder;
            // Recycled rows carry their holder as the tag, so the view lookups run only when a row
            // is first inflated.
            if (convertView == null) {
                viewHolder = new WorkExpViewHolder();
                // Inflated without attaching to the list (false), then given list layout params so
                // the row fills the width and wraps its height.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_work_exp, listView, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                viewHolder.startTimeView = (TextView) convertView.findViewById(R.id.tv_startTime);
                viewHolder.endTimeView = (TextView) convertView.findViewById(R.id.tv_endTime);
                viewHolder.editButton = (ImageView) convertView.findViewById(R.id.iv_edit);
                viewHolder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
                viewHolder.positionView = (TextView) convertView.findViewById(R.id.tv_position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (WorkExpViewHolder) convertView.getTag();
            }

            final WorkExpBean progress = items.get(position);
            viewHolder.startTimeView.setText(AppUtils.formatDate(progress.getStartTime()));
            viewHolder.endTimeView.setText(AppUtils.formatDate(progress.getEndTime()));
            viewHolder.companyView.setText(progress.getCompanyName());
            // The position field shows the bean's function name, not a separate position value.
            viewHolder.positionView.setText(progress.getFunctionsName());
            // The listener goes on the whole row layout. A new listener is made on every bind, so
            // a recycled row opens the entry it now shows.
            viewHolder.layout.setOnClickListener(new WorkExpClickListener(progress));

            return convertView;
        }
    }

    private final class WorkExpClickListener implements View.OnClickListener {
        WorkExpBean bean;

        public WorkExpClickListener(WorkExpBean bean) {
            super();
            this.bean = bean;
        }

        public void onClick(View v) {
            Intent intent = new Intent(context, WorkExperienceEditActivity.class);
            // The id goes to the edit screen as the "workId" extra, read from the bean at click
            // time.
            intent.putExtra("workId", bean.getWorkId());
            Log.e("FFFF", "----------------mWorkExpEntity = " + bean.getWorkId());
            context.startActivity(intent);
        }

    }

    /**
     * Holds the child views of one inflated row, looked up once when the row is created.
     */
    private class WorkExpViewHolder {
        TextView startTimeView;
        TextView endTimeView;
        ImageView editButton;
        TextView companyView;
        TextView positionView;
        LinearLayout layout;
    }

}
