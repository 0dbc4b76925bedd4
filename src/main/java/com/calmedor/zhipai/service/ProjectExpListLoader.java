/*
 * Loads the current resume's project entries in the background and shows them in a ListView. load
 * starts a ProjectExpQueryThread, which uses this loader's context, handler and what. The caller
 * then wraps the resulting beans in a ProjectExpAdapter. Each row shows the start and end dates,
 * the company and the position, and a tap on the edit icon opens ProjectExpEditActivity with that
 * project's id.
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
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.ProjectExpBean;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.ui.mine.ProjectExpEditActivity;

import java.util.ArrayList;

public class ProjectExpListLoader {

    /**
     * Package-visible so ProjectExpQueryThread can use them; the context also inflates rows and
     * starts the edit screen.
     */
    Context context;
    Handler handler;
    /**
     * Message code that the query thread posts on the handler after it issues its request.
     */
    int what = 0;

    public ProjectExpListLoader(Context context, Handler handler, int what) {
        this.context = context;
        this.handler = handler;
        this.what = what;
    }

    /**
     * Returns at once; the request and the handler message run on the new thread.
     */
    public void load() {
        new ProjectExpQueryThread(this).start();
    }

    public final class ProjectExpAdapter extends BaseAdapter {
        /**
         * The constructor overwrites this default with the list it receives, so that list must not
         * be null or getCount throws.
         */
        ArrayList<ProjectExpBean> items = new ArrayList<ProjectExpBean>();
        ListView listView;

        public ProjectExpAdapter(ListView listView, ArrayList<ProjectExpBean> items) {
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

        public ProjectExpBean getEntry(int position) {
            // An empty list is not special-cased here; any out-of-range position throws from
            // ArrayList.get.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {


            ProjectExpViewHolder viewHolder;
            // Recycled rows carry their holder as the tag, so the view lookups run only when a row
            // is first inflated.
            if (convertView == null) {
                viewHolder = new ProjectExpViewHolder();
                // Uses the item_work_exp row layout, the same one WorkExpListLoader uses, so the
                // ids looked up below come from that layout.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_work_exp, listView, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                viewHolder.startTimeView = (TextView) convertView.findViewById(R.id.tv_startTime);
                viewHolder.endTimeView = (TextView) convertView.findViewById(R.id.tv_endTime);
                viewHolder.editButton = (ImageView) convertView.findViewById(R.id.iv_edit);
                viewHolder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
                viewHolder.positionView = (TextView) convertView.findViewById(R.id.tv_position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ProjectExpViewHolder) convertView.getTag();
            }

            final ProjectExpBean progress = items.get(position);
            viewHolder.startTimeView.setText(AppUtils.formatDate(progress.getStartTime()));
            viewHolder.endTimeView.setText(AppUtils.formatDate(progress.getEndTime()));
            viewHolder.companyView.setText(progress.getCompanyName());
            viewHolder.positionView.setText(progress.getPosition());
            // Only the edit icon is clickable here. A new listener is made on each bind and holds
            // the whole bean, so the project id is read at click time from the entry this row now
            // shows.
            viewHolder.editButton.setOnClickListener(new ProjectExpClickListener(progress));

            return convertView;
        }
    }

    private final class ProjectExpClickListener implements View.OnClickListener {
        ProjectExpBean bean;

        public ProjectExpClickListener(ProjectExpBean bean) {
            super();
            this.bean = bean;
        }

        public void onClick(View v) {
            Intent intent = new Intent(context, ProjectExpEditActivity.class);
            // The id goes to the edit screen as the "projectId" extra.
            intent.putExtra("projectId", bean.getProjectId());
            Log.e("ProjectExpService", "------projectId = " + bean.getProjectId());
            context.startActivity(intent);
        }

    }

    /**
     * Holds the child views of one inflated row, looked up once when the row is created.
     */
    private class ProjectExpViewHolder {
        TextView startTimeView;
        TextView endTimeView;
        ImageView editButton;
        TextView companyView;
        TextView positionView;
    }
}
