/*
 * Downloads the public parameter list on a background thread and replaces the locally stored
 * parameters with it. The base URL goes through ApiUrlBuilder with the service's context to build
 * the request address. The JSON array reply is parsed, and each element becomes a PublicParamBean
 * inserted through PublicParamDbHelper.
 */
package com.calmedor.zhipai.service;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PublicParamBean;
import com.calmedor.zhipai.db.PublicParamDbHelper;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class QueryParamsThread extends Thread {
    final QueryPublicParamsService service;

    QueryParamsThread(QueryPublicParamsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String url = "http://open.jobapp.example/api/paraDetail/getAllParaDetail";
        String token = ApiUrlBuilder.buildApiUrl(service.context, url);
        String jsonArrayStr = HttpUtil.getJson(token, "");
        Log.e("cacheData", "-%%%%---jsonArrayStr = " + jsonArrayStr);
        // Null, empty, "{}" and "[]" replies skip the save entirely, so the old parameters are
        // kept.
        if (jsonArrayStr != null && !"".equals(jsonArrayStr) && !"{}".equals(jsonArrayStr) && !"[]".equals(jsonArrayStr)) {
            JSONArray jsonArray = JSONObject.parseArray(jsonArrayStr);
            Log.e("queryCompanyBaseInfo", "-%%%%---jsonArray = " + jsonArray.toJSONString());
            //初步验证该字符串是有效的数据而只需要解析其中的一些常量数字配置而已
            if (!jsonArray.contains("errCode")) {
                int size = jsonArray.size();
                // Clearing only when at least one element arrived keeps the stored parameters when
                // the array is empty.
                if (size > 0)
                    PublicParamDbHelper.deleteAll();//清空公共参数
                //依次对配置参数进行入库保存
                for (int i = 0; i < size; i++) {
                    JSONObject object = (JSONObject) jsonArray.get(i);

                    PublicParamBean publicParamBean = new PublicParamBean();
                    String paramName = object.getString("paramName");
                    // getIntValue yields 0 when paramValue is absent or null, so such a parameter
                    // is stored as 0.
                    int paramValue = object.getIntValue("paramValue");
                    String paramDesc = object.getString("paramDesc");

                    publicParamBean.setParamName(paramName);
                    publicParamBean.setParamValue(paramValue);
                    publicParamBean.setParamDesc(paramDesc);

                    PublicParamDbHelper.insert(publicParamBean);
                }
            }
        }
    }
}
