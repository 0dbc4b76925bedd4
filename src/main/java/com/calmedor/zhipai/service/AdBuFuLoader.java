/*
 * Loads three two-level lists (areas, businesses and functions), chosen by the type strings
 * "AllAreaList", "AllBusinessList" and "AllFunctionsList". Each public call starts a worker
 * thread. That thread asks hasLocalData whether the matching local table is usable. If it is not,
 * saveToDb flattens the downloaded JSON tree into rows. sendListToHandler then reads the rows back
 * and posts them to the Handler. Area rows are also kept in the static ZhiPaiApplication.adList,
 * which later area queries reuse before reading the database.
 */
package com.calmedor.zhipai.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.db.BusinessDao;
import com.calmedor.zhipai.db.FuncDbHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;
import java.util.List;

public class AdBuFuLoader
{
    /**
     * Receives every message this loader posts: what = 1 for parents, 2 for the children of the
     * first parent, 3 for the default cities and 4 for the padded area list.
     */
    private Handler handler;
    private Context context;
    /**
     * Package-private so the worker threads can read the download address; only the constructor
     * sets it in this code.
     */
    String url;

    public AdBuFuLoader(Context context, String url, Handler handler)
    {
        this.url = url;
        this.handler = handler;
        this.context = context;
    }

    /**
     * Only fills the store when it lacks data and never posts to the handler; queryAll is the call
     * that delivers results.
     */
    public void loadFromCache(String type)
    {
        new AdBuFuCacheThread(this, type).start();
    }

    /**
     * Turns each top-level JSON object into a row with parentId -1 and deep 1. Each object in its
     * child array becomes a row with deep 2 whose parentId is the parent's id. An unknown type
     * writes nothing.
     */
    final void saveToDb(String type, JSONArray jsonArray) {
        if ("AllAreaList".equals(type)) {
            saveAreas(jsonArray);
        } else if ("AllBusinessList".equals(type)) {
            int length = jsonArray.size();
            // The table is cleared only when the download holds at least one element, so an empty
            // array keeps the old rows.
            if (length > 0) {
                BusinessDao.deleteAll();
            }
            int i = 0;
            // One counter numbers parents and children together in download order. A parent at 1
            // with two children gives the children 2 and 3, and the next parent gets 4.
            int sequence = 1;
            while (i < length) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                AdBuFuBean parent = new AdBuFuBean();
                int parentId = obj.getIntValue("businessId");
                parent.setId(parentId);
                parent.setParentId(-1);
                parent.setDeep(1);
                parent.setName(obj.getString("businessName"));
                parent.setSequence(sequence);
                // Business and function inserts are not caught here, so an exception propagates
                // out of saveToDb and the remaining rows are not written.
                BusinessDao.insert(parent);

                JSONArray allIndustry = obj.getJSONArray("business");
                int all_child_length = allIndustry.size();
                sequence += 1;
                for (int j = 0; j < all_child_length; ++j) {
                    JSONObject allIndustry_obj = (JSONObject) allIndustry.get(j);
                    AdBuFuBean child = new AdBuFuBean();
                    child.setId(allIndustry_obj.getIntValue("businessId"));
                    child.setParentId(parentId);
                    child.setDeep(2);
                    child.setName(allIndustry_obj.getString("businessName"));
                    child.setSequence(sequence);
                    BusinessDao.insert(child);
                    ++sequence;
                }
                ++i;
            }
        } else if ("AllFunctionsList".equals(type)) {
            int length = jsonArray.size();
            if (length > 0) {
                FuncDbHelper.deleteAll();
            }
            int i = 0;
            int sequence = 1;
            while (i < length) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                AdBuFuBean parent = new AdBuFuBean();
                int parentId = obj.getIntValue("functionId");
                parent.setId(parentId);
                parent.setParentId(-1);
                parent.setDeep(1);
                parent.setName(obj.getString("functionName"));
                parent.setSequence(sequence);
                FuncDbHelper.insert(parent);

                ++sequence;
                JSONArray allFunction = obj.getJSONArray("functions");
                int all_child_length = allFunction.size();
                for (int j = 0; j < all_child_length; ++j) {
                    JSONObject allFunction_obj = (JSONObject) allFunction.get(j);
                    AdBuFuBean child = new AdBuFuBean();
                    child.setId(allFunction_obj.getIntValue("functionId"));
                    child.setParentId(parentId);
                    child.setDeep(2);
                    child.setName(allFunction_obj.getString("functionName"));
                    child.setSequence(sequence);
                    FuncDbHelper.insert(child);
                    ++sequence;
                }
                ++i;
            }
        }
    }

    /**
     * Uses the same flattening and shared sequence counter as the business path, keyed by areaId,
     * areaName and the child array "areas".
     */
    private void saveAreas(JSONArray jsonArray) {
        int length = jsonArray.size();
        if (length > 0) {
            AddressDao.deleteAll();
        }

        int sequence = 1;
        int i = 0;
        while (i < length)
        {
            JSONObject obj = (JSONObject)jsonArray.get(i);
            AdBuFuBean areaParent = new AdBuFuBean();
            int parentId = obj.getIntValue("areaId");
            areaParent.setId(parentId);
            areaParent.setParentId(-1);
            areaParent.setDeep(1);
            areaParent.setName(obj.getString("areaName"));
            areaParent.setSequence(sequence);
            Log.e("saveAreaToDB1", "id = " + areaParent.getId() + " parentId = " + areaParent.getParentId() + " name = " + areaParent.getName() + " Deep = " + areaParent.getDeep());
            // Each insert is caught separately, so one failing row is printed and skipped while
            // the rest are still written.
            try {
                AddressDao.insert(areaParent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ++sequence;
            JSONArray allArea = obj.getJSONArray("areas");
            int all_area_length = allArea.size();
            for (int j = 0; j < all_area_length; ++j) {
                JSONObject allArea_obj = (JSONObject)allArea.get(j);
                AdBuFuBean areaChild = new AdBuFuBean();
                areaChild.setParentId(parentId);
                areaChild.setId(allArea_obj.getIntValue("areaId"));
                areaChild.setDeep(2);
                areaChild.setName(allArea_obj.getString("areaName"));
                areaChild.setSequence(sequence);
                Log.e("saveAreaToDB2", "AdBuFuEntity id = " + areaChild.getId() + " parentId = " + areaChild.getParentId() + " name = " + areaChild.getName());
                try
                {
                    AddressDao.insert(areaChild);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                ++sequence;
            }
            ++i;
        }
    }

    /**
     * Posts results to the handler from a worker thread, downloading and saving first when local
     * data is missing.
     */
    public void queryAll(String type)
    {
        new AdBuFuQueryAllThread(this, type).start();
    }

    /**
     * For areas, posts the default cities and then the padded area list, which is sent even when
     * empty. For the other types, posts the top-level rows and the children of the first of them,
     * each only when non-empty, so an unknown type posts nothing.
     */
    final void sendListToHandler(String type) {
        if ("AllAreaList".equals(type)) {
            ArrayList list = new ArrayList();
            // Sent first, so the handler gets the what = 3 message before the what = 4 list.
            sendDefaultCities();
            // A non-empty adList is reused without a database read and written back, so changes to
            // the table are not seen while adList stays filled.
            ArrayList<AdBuFuBean> userEntities = ZhiPaiApplication.adList != null && ZhiPaiApplication.adList.size() > 0 ? ZhiPaiApplication.adList : AddressDao.findAll();
            ZhiPaiApplication.adList = userEntities;
            boolean hasChild = false;
            int i = 0;
            AdBuFuBean nullAddress = new AdBuFuBean();
            // Pad with empty entries so the list lines up in rows of three
            for (AdBuFuBean entity : userEntities) {
                // Each top-level row starts a new row of three and sits alone in it, while its
                // children fill the following rows. Trace: a parent goes in at slot 0. Its first
                // child finds hasChild set, so blanks take slots 1 and 2 and the child lands at 3.
                // Two more children bring i to 6, so the next parent needs no blank. Every blank
                // is the same shared AdBuFuBean instance.
                if (entity.getDeep() == 1) {
                    if (i % 3 == 1) {
                        list.add(nullAddress);
                        list.add(nullAddress);
                        i += 2;
                        hasChild = true;
                    } else if (i % 3 == 2) {
                        list.add(nullAddress);
                        i += 1;
                        hasChild = true;
                    } else {
                        hasChild = true;
                    }
                } else if (hasChild) {
                    list.add(nullAddress);
                    list.add(nullAddress);
                    i += 2;
                    hasChild = false;
                }
                list.add(entity);
                i += 1;
            }
            Message message = new Message();
            message.what = 4;
            message.obj = list;
            handler.sendMessage(message);
        } else {
            List<AdBuFuBean> parentEntities = new ArrayList<AdBuFuBean>();
            List<AdBuFuBean> childEntities = new ArrayList<AdBuFuBean>();
            if ("AllBusinessList".equals(type)) {
                // Only the children of the first top-level row are fetched, not those of every
                // parent.
                parentEntities = BusinessDao.findByDeep(1);
                if (parentEntities.size() != 0) {
                    childEntities = BusinessDao.findByParentId(parentEntities.get(0).getId());
                }
            } else if ("AllFunctionsList".equals(type)) {
                parentEntities = FuncDbHelper.findByDeep(1);
                if (parentEntities.size() != 0) {
                    childEntities = FuncDbHelper.findByParentId(parentEntities.get(0).getId());
                }
            }
            if (parentEntities.size() != 0) {
                Message message = new Message();
                message.what = 1;
                message.obj = parentEntities;
                handler.sendMessage(message);
            }
            if (childEntities.size() != 0) {
                Message message = new Message();
                message.what = 2;
                message.obj = childEntities;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Reports whether the stored table for the type can be used instead of downloading. An unknown
     * type counts as having no data, so both worker threads download for it.
     */
    final boolean hasLocalData(String type) {
        boolean ret;
        if ("AllAreaList".equals(type)) {
            long count = AddressDao.count2();
            // Area data counts only when the table is not empty and count2 is either negative or
            // at least 440. For example, a count of 300 makes this false and triggers a fresh
            // download.
            ret = !(AddressDao.isEmpty() || count >= 0L && count < 440L);
        } else if ("AllBusinessList".equals(type)) {
            ret = !BusinessDao.isEmpty();
        } else if ("AllFunctionsList".equals(type)) {
            ret = !FuncDbHelper.isEmpty();
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Posts two fixed deep-2 city rows under parent id 19 as a what = 3 message, without reading
     * the database.
     */
    private void sendDefaultCities() {
        ArrayList<AdBuFuBean> cities = new ArrayList<AdBuFuBean>();
        AdBuFuBean addressEntity = new AdBuFuBean();

        AdBuFuBean shenzhen = new AdBuFuBean();
        shenzhen.setId(291);
        shenzhen.setParentId(19);
        shenzhen.setDeep(2);
        shenzhen.setName("深圳市");
        shenzhen.setSequence(222);
        cities.add(shenzhen);

        AdBuFuBean guangzhou = new AdBuFuBean();
        guangzhou.setId(289);
        guangzhou.setParentId(19);
        guangzhou.setDeep(2);
        guangzhou.setName("广州市");
        guangzhou.setSequence(220);
        cities.add(guangzhou);

        Message message = new Message();
        message.what = 3;
        message.obj = cities;
        handler.sendMessage(message);
    }
}
