/*
 * Edits the user's profile labels, stored as one comma-joined string under the "curLabel"
 * preference. Two grids share LabelAdapter. Mode 1 lists the fixed default labels, and tapping one
 * adds it. Mode 2 lists the stored labels, and tapping one removes it. Typing a keyword and
 * tapping complete also adds it. Each change writes the string back through PrefsUtil, refills
 * existingLabels from it and notifies the existing grid's adapter. Save starts SaveLabelThread,
 * guarded by isSaving.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.PrefsUtil;

import java.util.ArrayList;

public class VisitCardLabelActivity extends MyActivity implements View.OnClickListener {
    private GridView optionalGrid;
    private GridView existingGrid;
    private LabelAdapter optionalAdapter;
    private LabelAdapter existingAdapter;
    private ArrayList<String> optionalLabels = new ArrayList<String>();
    /**
     * After initViews, this list is only cleared and refilled in place, because existingAdapter
     * holds this same instance.
     */
    private ArrayList<String> existingLabels = new ArrayList<String>();
    private EditText searchInput;

    /**
     * Split on commas without trimming, so every label but the first keeps a leading space, e.g.
     * the second becomes " 美女". That spaced form is what gets stored when it is tapped.
     */
    private String defaultLabels = "帅哥, 美女, 千古才子, 一句代码KO, 书控, 音乐迷, 一朵小小奇葩, 高大上, 见多识广, 颜值担当, 我已经上天了, 经验丰富, 技术高超, 谨慎, 处女座, 勇敢的人";
    /**
     * saveLabels sets this flag. While it is true, a save tap only shows the wait toast.
     */
    boolean isSaving = false;
    
    Handler handler = new LabelToastHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.label_visit_card);

        initViews();
    }

    @Override
    public void onError(Throwable arg0, Object arg1) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_back:
            finish();
            break;
        case R.id.rl_save:
            saveLabels();
            break;
        case R.id.rl_complete:
            String keyword = searchInput.getText().toString().trim();
            // An empty or whitespace-only keyword does nothing. Unlike grid taps, this path does
            // not check the five-label limit.
            if (!"".equals(keyword)) {
                String curLabels = (String)PrefsUtil.getValue(getApplicationContext(), "curLabel", "");
                // Only a stored label equal to the keyword counts as present, so a keyword that is
                // part of an existing label is still added.
                if (!splitLabels(curLabels).contains(keyword)) {
                    // The keyword is stored alone when nothing is stored yet, or else joined with
                    // a comma, e.g. "a" then "b" gives "a,b".
                    String newLabels = "";
                    if ("".equals(curLabels)) 
                        newLabels = keyword;
                    else 
                        newLabels = curLabels + "," + keyword;
                        
                    PrefsUtil.putValue(getApplicationContext(), "curLabel", newLabels);
                    
                    // The string is read back and the list refilled in place, so existingAdapter
                    // sees the new entry.
                    curLabels = (String)PrefsUtil.getValue(getApplicationContext(), "curLabel", "");
                    existingLabels.clear();
                    existingLabels.addAll(splitLabels(curLabels));
                    existingAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.et_search);
        optionalGrid = (GridView) findViewById(R.id.gv_keyword_optional);
        optionalLabels = splitLabels(defaultLabels);
        optionalAdapter = new LabelAdapter(optionalLabels, optionalGrid, 1);
        optionalGrid.setAdapter(optionalAdapter);

        existingGrid = (GridView) findViewById(R.id.gv_keyword_exiting);
        String curLabels = (String)PrefsUtil.getValue(getApplicationContext(), "curLabel", "");
        existingLabels = splitLabels(curLabels);
        existingAdapter = new LabelAdapter(existingLabels, existingGrid, 2);
        existingGrid.setAdapter(existingAdapter);
    }

    /**
     * Drops empty pieces and trims nothing. "" gives an empty list, and "a,,b," gives [a, b]
     * because split also discards trailing empty strings.
     */
    private ArrayList<String> splitLabels(String strLabels) {
        ArrayList<String> labels = new ArrayList<String>();
        String[] arrLabels = strLabels.split(",");
        for(int i = 0; i < arrLabels.length; i++) {
            if(!"".equals(arrLabels[i]))
                labels.add(arrLabels[i]);
        }
        
        return labels;
    }
    
    private void saveLabels() {
        if (isSaving) {
            Toast.makeText(getApplicationContext(), "正在保存，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the thread starts, so a repeated save tap only shows the wait toast.
        isSaving = true;
        new SaveLabelThread(this).start();
    }
    
   /**
    * Applies an add or a delete to the stored string. It then always writes it back and refreshes
    * the existing grid, even when nothing changed or mode matched neither value.
    */
   private void updateLabels(String label, String mode) {
       String curLabels = (String)PrefsUtil.getValue(getApplicationContext(), "curLabel", "");
       if ("add".equals(mode))  {
           // Same test as the typed path: only an equal stored label counts as present.
           if (!"".equals(label) && !splitLabels(curLabels).contains(label)) {
               if ("".equals(curLabels)) 
                   curLabels = label;
               else 
                   curLabels += "," + label;
           }
       } else if ("delete".equals(mode)) {
           // This is a substring test, so the block also runs when label is only part of a stored
           // label. The exact comparisons below decide what is actually removed.
           if (curLabels.contains(label)) {
               // A single stored label without a comma is cleared only when it matches exactly.
               if (curLabels.contains(",")) {
                   String newLabels = "";
                   String[] labels = curLabels.split(",");
                   int length = labels.length;
                   // Keeps entries that are neither empty nor equal to label, with a comma after
                   // each except the last index. Removing the last entry leaves a trailing comma,
                   // trimmed below, e.g. "a,b,c" less "c" gives "a,b," and then "a,b". Every copy
                   // equal to label is dropped.
                   for (int i = 0; i < length; i++) {
                       if (!"".equals(labels[i]) && !label.equals(labels[i])) {
                           if (i == length -1)
                               newLabels += labels[i];
                           else 
                               newLabels += labels[i] + ",";
                       }
                   }
                   curLabels = newLabels;
               } else if (label.equals(curLabels)) {
                   curLabels = "";
               }
               if (curLabels.endsWith(","))
                   curLabels = curLabels.substring(0, curLabels.length() - 1);
           }
       }
       PrefsUtil.putValue(getApplicationContext(), "curLabel", curLabels);
       existingLabels.clear();
       existingLabels.addAll(splitLabels(curLabels));
       existingAdapter.notifyDataSetChanged();
   }
   

    /**
     * Serves both grids. Mode 1 draws gray optional labels, and any other mode draws white stored
     * labels.
     */
    private final class LabelAdapter extends BaseAdapter {

        ArrayList<String> labels;
        GridView grid;
        int mode = 1;

        @Override
        public Object getItem(int position) {
            return getLabel(position);
        }

        public LabelAdapter(ArrayList<String> labels, GridView grid, int mode) {
            this.labels = labels;
            this.grid = grid;
            this.mode = mode;
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        public String getLabel(int pos) {
            return (String) labels.get(pos);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LabelViewHolder holder;
            if (convertView == null) {
                holder = new LabelViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                convertView = inflater.inflate(R.layout.item_label, grid, false);
                // List params replace the inflated ones so each cell fills its grid slot.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.labelContainer = (RelativeLayout) convertView.findViewById(R.id.rl_label_item);

                convertView.setTag(holder);
            } else {
                holder = (LabelViewHolder) convertView.getTag();
            }
            String label = getLabel(position);

            if (label == null)
                return null;
            holder.nameView.setText(label);
            // A new listener is bound on every call, carrying this row's label and the adapter's
            // mode.
            holder.labelContainer.setOnClickListener(new LabelClickListener(label, mode));
            if (mode == 1) {
                holder.labelContainer.setBackgroundResource(R.drawable.backgroud_for_circle_frame_gray);
            } else {
                // Only mode 2 sets a text color. All rows of one grid share a mode, so a recycled
                // cell never carries the other mode's color.
                holder.nameView.setTextColor(getResources().getColor(R.color.maincolor5));
                holder.labelContainer.setBackgroundResource(R.drawable.backgroud_for_circle_frame_white);
            }
            return convertView;
        }
    }

    /**
     * Row views found once at inflation. getView fills only labelContainer and nameView.
     */
    class LabelViewHolder {
        RelativeLayout labelContainer;
        ImageView iconView;
        TextView nameView;
        TextView subtitleView;
        LinearLayout innerLayout;
    }
    
    /**
     * Tap handler for one label. Mode 1 adds, mode 2 deletes, and any other mode does nothing.
     */
    private final class LabelClickListener implements View.OnClickListener {

        String label;
        int mode = 1;

        public LabelClickListener(String label, int mode) {
            this.label = label;
            this.mode = mode;
        }

        public void onClick(View v) {
            switch (mode) {
            case 1:
                // existingLabels mirrors the stored string, so adding is refused at five entries.
                // Below five, tapping a label already stored passes this check and changes
                // nothing.
                if (existingLabels.size() >= 5) {
                    Toast.makeText(VisitCardLabelActivity.this, "标签不能超过5个", Toast.LENGTH_SHORT).show();
                } else {
                    updateLabels(label, "add");
                }
                break;
            case 2:
                updateLabels(label, "delete");
                break;
            }
        }
    }
}
