/*
 * Builds request paths for the map layer server endpoints and passes each one to the shared
 * network request queue. Every public method follows the same steps: assemble a path with its
 * query parameters, obtain a RequestBean, attach the caller's listener and the expected result
 * type, wrap the bean in a retrying request and enqueue it. The area queries turn the edges of a
 * rectangle into left_top and right_bottom pairs, and the other queries take a page or an id.
 * Calls share no state beyond the singleton and the global queue, so they can be made in any
 * order, and results reach the caller only through the listener.
 */
package com.taltanix.map.feature.location;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.base.RequestBeanFactory;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.map.feature.bean.net.NiuxinCtpEventList;
import com.taltanix.map.feature.bean.net.NiuxinDepotInfoList;
import com.taltanix.map.feature.bean.net.NiuxinDepotSuppliesList;
import com.taltanix.map.feature.bean.net.NiuxinFacilityInfoList;
import com.taltanix.map.feature.bean.net.NiuxinHiddenDangerList;
import com.taltanix.map.feature.bean.net.NiuxinRectifyProgressList;
import com.taltanix.map.feature.bean.net.NiuxinRescueTeamList;
import com.taltanix.map.feature.bean.net.NiuxinShelterList;
import com.taltanix.map.feature.bean.net.NiuxinWarnInfoList;
import com.taltanix.mpublic.bean.map.NiuxinCtpPlanRoute;
import com.taltanix.mpublic.bean.map.NiuxinCtpPlanRouteList;
import com.taltanix.mpublic.bean.map.NiuxinCtpPlotList;
import com.taltanix.mpublic.bean.map.NiuxinPlotBean;
import com.taltanix.mpublic.net.bean.NiuxinOfflineMapCityListInfo;
import com.taltanix.mpublic.net.bean.RetryNetRequest;

import app.net.callback.NetRequestQueue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 地图图层接口
 */
public class MapLayerApi {

    private static final Logger LOG = LoggerFactory.getLogger(MapLayerApi.class.getName());

    /**
     * Marked volatile so that the double-checked locking in getInstance never gives another thread
     * a reference to an object that is only partly constructed.
     */
    private static volatile MapLayerApi instance = null;

    private static final String TAG = MapLayerApi.class.getName();

    private MapLayerApi() {
    }

    /**
     * 获得实例
     */
    public static MapLayerApi getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, taken under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MapLayerApi.class) {
                if (instance == null) {
                    instance = new MapLayerApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获得当前区域内的救灾物资房列表
     * @param left_x 矩形区域左上角X坐标值
     * @param left_y 矩形区域右下角Y坐标值
     * @param right_x 矩形区域右下角X坐标值
     * @param right_y 矩形区域左上角Y坐标值
     * @param coord_type 请求数据中经纬度坐标类型
     * @param page 当前页
     * @param per_page 每页行数
     * @param listener 结果回调
     */
    public void queryDepots(double left_x, double left_y,double right_x, double right_y, int coord_type, int page, int per_page,
                            OnRequestResultListener listener) {
        // The corner values are paired as the parameter docs describe: left_top takes left_x with
        // right_y, and right_bottom takes right_x with left_y. For example, left_x=113.0,
        // left_y=22.5, right_x=114.0, right_y=23.0 gives
        // left_top=113.0,23.0&right_bottom=114.0,22.5. The doubles are appended in their default
        // string form, and nothing checks their range or order.
        String url = "/pems/api/v2/app/layer/depots?left_top="  + left_x + ","
                + right_y + "&right_bottom="  + right_x + ","
                + left_y + "&coord_type=" + coord_type + "&page=" + page + "&per_page=" + per_page;
        // The bean lives only in this local variable, so this object keeps nothing about the query
        // after it is enqueued.
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        // Each query method pairs its endpoint with its own result type, so a method copied for a
        // new layer needs this line changed as well as the path.
        requestBean.setResultClass(NiuxinDepotInfoList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        // The bean is wrapped in a RetryNetRequest and put on the global queue. The method returns
        // nothing, so success or failure reaches the caller only through the listener.
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 获得当前区域内的救援力量列表
     * @param left_x 矩形区域左上角X坐标值
     * @param left_y 矩形区域右下角Y坐标值
     * @param right_x 矩形区域右下角X坐标值
     * @param right_y 矩形区域左上角Y坐标值
     * @param coord_type 请求数据中经纬度坐标类型
     * @param page 当前页
     * @param per_page 每页行数
     * @param listener 结果回调
     */
    public void queryTeams(double left_x, double left_y,double right_x, double right_y, int coord_type, int page, int per_page,
                            OnRequestResultListener listener) {
        // Uses the same rectangle encoding as queryDepots and differs only in endpoint and result
        // type, so a change to the coordinate format has to be made in every area query.
        String url = "/pems/api/v2/app/layer/teams?left_top="  + left_x + ","
                + right_y + "&right_bottom="  + right_x + ","
                + left_y + "&coord_type=" + coord_type + "&page=" + page + "&per_page=" + per_page;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinRescueTeamList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 获得当前区域内的避难所列表
     * @param left_x 矩形区域左上角X坐标值
     * @param left_y 矩形区域右下角Y坐标值
     * @param right_x 矩形区域右下角X坐标值
     * @param right_y 矩形区域左上角Y坐标值
     * @param coord_type 请求数据中经纬度坐标类型
     * @param page 当前页
     * @param per_page 每页行数
     * @param listener 结果回调
     */
    public void queryShelters(double left_x, double left_y,double right_x, double right_y, int coord_type, int page, int per_page,
                            OnRequestResultListener listener) {
        // The path segment here is the singular shelter, unlike teams and depots, and it is sent
        // exactly as written.
        String url = "/pems/api/v2/app/layer/shelter?left_top="  + left_x + ","
                + right_y + "&right_bottom="  + right_x + ","
                + left_y + "&coord_type=" + coord_type + "&page=" + page + "&per_page=" + per_page;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinShelterList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 获得当前区域内的事件列表
     * @param left_x 矩形区域左上角X坐标值
     * @param left_y 矩形区域右下角Y坐标值
     * @param right_x 矩形区域右下角X坐标值
     * @param right_y 矩形区域左上角Y坐标值
     * @param coord_type 请求数据中经纬度坐标类型
     * @param page 当前页
     * @param per_page 每页行数
     * @param listener 结果回调
     */
    public void queryEvents(double left_x, double left_y,double right_x, double right_y, int coord_type, int page, int per_page,
                              OnRequestResultListener listener) {
        // coord_type is sent as whatever integer the caller chooses; this class never converts
        // coordinates between systems.
        String url = "/pems/api/v2/app/layer/events?left_top="  + left_x + ","
                + right_y + "&right_bottom="  + right_x + ","
                + left_y + "&coord_type=" + coord_type + "&page=" + page + "&per_page=" + per_page;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinCtpEventList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }


    /**
     * 获得当前区域内的预警信息列表
     * @param left_x 矩形区域左上角X坐标值
     * @param left_y 矩形区域右下角Y坐标值
     * @param right_x 矩形区域右下角X坐标值
     * @param right_y 矩形区域左上角Y坐标值
     * @param coord_type 请求数据中经纬度坐标类型
     * @param page 当前页
     * @param per_page 每页行数
     * @param listener 结果回调
     */
    public void queryWarns(double left_x, double left_y,double right_x, double right_y, int coord_type, int page, int per_page,
                            OnRequestResultListener listener) {
        // This method does not decide whether page numbering starts at 0 or 1. The caller's page
        // and per_page values are sent unchanged, including zero or negative ones.
        String url = "/pems/api/v2/app/layer/warns?left_top="  + left_x + ","
                + right_y + "&right_bottom="  + right_x + ","
                + left_y + "&coord_type=" + coord_type + "&page=" + page + "&per_page=" + per_page;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinWarnInfoList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 获得当前区域内的设施列表
     * @param left_x 矩形区域左上角X坐标值
     * @param left_y 矩形区域右下角Y坐标值
     * @param right_x 矩形区域右下角X坐标值
     * @param right_y 矩形区域左上角Y坐标值
     * @param coord_type 请求数据中经纬度坐标类型
     * @param page 当前页
     * @param per_page 每页行数
     * @param listener 结果回调
     */
    public void queryFacilities(double left_x, double left_y,double right_x, double right_y, int coord_type, int page, int per_page,
                            OnRequestResultListener listener) {
        // Like shelter, the facility segment is singular, and the same corner pairing as
        // queryDepots applies.
        String url = "/pems/api/v2/app/layer/facility?left_top="  + left_x + ","
                + right_y + "&right_bottom="  + right_x + ","
                + left_y + "&coord_type=" + coord_type + "&page=" + page + "&per_page=" + per_page;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinFacilityInfoList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 查询物资库中的物资列表
     * @param id 物资库Id
     * @param page 当前页
     * @param perPage 每页行数
     * @param listener 结果回调
     */
    public void queryDepotSupplies(long id, int page, int perPage, OnRequestResultListener listener) {
        // The depot id forms the last path segment, and paging moves to the query string with no
        // area parameters. For id=42, page=1, perPage=20 the path is
        // /pems/api/v2/app/layer/depots/relief/42?page=1&per_page=20.
        String url = "/pems/api/v2/app/layer/depots/relief/" + id + "?page=" + page + "&per_page=" + perPage;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinDepotSuppliesList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 查询规划路线列表
     * @param page 当前页
     * @param perPage 每页行数
     * @param listener 结果回调
     */
    public void queryPlanRoutes(int page, int perPage, OnRequestResultListener listener) {
        // Plan routes are listed by page only, with no area filter, under the map/plot prefix
        // rather than app/layer.
        String url = "/pems/api/v2/map/plot/planRoute?page=" + page + "&per_page=" + perPage;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultClass(NiuxinCtpPlanRouteList.class);
        requestBean.setResultListener(listener);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 查询原标绘信息列表
     * @param page 当前页
     * @param perPage 每页行数
     * @param listener 结果回调
     */
    public void queryPlots(int page, int perPage, OnRequestResultListener listener) {
        // The paging and filter travel as one JSON object in a single query parameter. For page=2
        // and perPage=10 it reads
        // {"pageNum":2,"pageSize":10,"andCondition":[{"type":0,"key":"state","value":1}]}, always
        // with the fixed condition key state equal to 1.
        String params = "{\"pageNum\":" + page + ",\"pageSize\":" + perPage + ",\"andCondition\":[{\"type\":0,\"key\":\"state\",\"value\":1}]}";
        try {
            // Encoding is needed because the JSON contains braces, quotes, colons and commas that
            // would otherwise break the query string. Every Java platform must support UTF-8, so
            // the catch branch is not expected to run; if it did, params would still hold the raw
            // JSON and that would be sent.
            params = URLEncoder.encode(params,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Unlike the other list queries, this path has no page or per_page parameters; both are
        // carried inside the encoded query value.
        String url = "/pems/api/v2/map/plot/page?query=" + params;

        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinCtpPlotList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }
    /**
     * 获取当前区域内的隐患列表
     * @param left_x 矩形区域左上角X坐标值
     * @param left_y 矩形区域右下角Y坐标值
     * @param right_x 矩形区域右下角X坐标值
     * @param right_y 矩形区域左上角Y坐标值
     * @param coord_type 请求数据中经纬度坐标类型
     * @param page 当前页
     * @param per_page 每页行数
     * @param listener 结果回调
     */
    public void queryHiddenDangers(double left_x, double left_y,double right_x, double right_y, int coord_type, int page, int per_page,
                            OnRequestResultListener listener) {
        // The endpoint uses the two segments hidden/dangers, and getRectifyProgress extends that
        // path with progress and an id.
        String url = "/pems/api/v2/app/layer/hidden/dangers?left_top="  + left_x + ","
                + right_y + "&right_bottom="  + right_x + ","
                + left_y + "&coord_type=" + coord_type + "&page=" + page + "&per_page=" + per_page;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinHiddenDangerList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 根据id获取规划路线详情
     * @param id 规划路线id
     * @param listener 结果回调
     */
    public void getPlanRoute(long id, OnRequestResultListener listener) {
        // Zero or negative ids are not rejected here and are sent to the server as given. The
        // result is a single NiuxinCtpPlanRoute rather than a list.
        String url = "/pems/api/v2/map/plot/planRoute/" + id;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultClass(NiuxinCtpPlanRoute.class);
        requestBean.setResultListener(listener);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 获取原标绘详情信息
     * @param id 标绘id
     * @param listener  结果回调
     */
    public void getPlot(long id, OnRequestResultListener listener) {
        // The id follows /map/plot/ directly, beside the fixed page and planRoute segments under
        // the same prefix, and the expected result is a single NiuxinPlotBean.
        String url = "/pems/api/v2/map/plot/" + id;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinPlotBean.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 获取整改进度接口
     * @param id 隐患Id
     * @param listener 结果回调
     */
    public void getRectifyProgress(long id, OnRequestResultListener listener) {
        // Takes the id of a hidden danger and requests its progress list under the same
        // hidden/dangers path that queryHiddenDangers uses.
        String url = "/pems/api/v2/app/layer/hidden/dangers/progress/" + id;
        RequestBean requestBean = RequestBeanFactory.getInstance().createRequestBean();
        requestBean.setResultListener(listener);
        requestBean.setResultClass(NiuxinRectifyProgressList.class);
        requestBean.setMethod("GET");
        requestBean.setUrl(url);
        RetryNetRequest request=new RetryNetRequest(requestBean);
        NetRequestQueue.getInstance().enqueue(request);
    }

    /**
     * 获取离线地图城市列表
     * @param page 当前页
     * @param perPage 每页行数
     * @param listener 结果回调
     */
    public void queryOfflineMapCities(int page, int perPage, OnRequestResultListener listener) {
        // This call goes to the /nuas/api/v1 service rather than /pems/api/v2. It also differs
        // from the rest of the class in how the request is built.
        String url = "/nuas/api/v1/files/offline_maps?page=" + page + "&per_page=" + perPage;
        // The bean is constructed directly here instead of being taken from RequestBeanFactory.
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinOfflineMapCityListInfo.class);
        request.setResultListener(listener);
        request.setMethod("GET");
        request.setUrl(url);
        // This is the only request in the class wrapped in RetryEncryptNetRequest; it is still
        // enqueued on the same global queue as the others.
        RetryEncryptNetRequest retryNetRequest = new RetryEncryptNetRequest(request);
        NetRequestQueue.getInstance().enqueue(retryNetRequest);
    }
}
