/*
 * Loads the lookup lists a clue form needs: emergency, gender, info type, nation, ssxq and village
 * entries. Each list comes from a GET to its own endpoint. Every list has its own callback type
 * and its own constructor, and that constructor stores only its one callback while the other five
 * fields stay null. A loader instance therefore works only with the load method that matches the
 * callback it was built with, so needing several lists means building one loader per list. Every
 * load method treats a body code of "200" as success and sends all other outcomes to the matching
 * error method.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.ClueEmergencyInfo;
import com.ixvevik.kztapp.bean.result.ClueGenderInfo;
import com.ixvevik.kztapp.bean.result.ClueInfoTypeInfo;
import com.ixvevik.kztapp.bean.result.ClueNationInfo;
import com.ixvevik.kztapp.bean.result.ClueSsxqInfo;
import com.ixvevik.kztapp.bean.result.ClueVillageInfo;
import com.ixvevik.kztapp.c.view.ClueTypeCallback;
import com.ixvevik.kztapp.c.view.EmergencyCallback;
import com.ixvevik.kztapp.c.view.GenderCallback;
import com.ixvevik.kztapp.c.view.NationCallback;
import com.ixvevik.kztapp.c.view.SsxqView;
import com.ixvevik.kztapp.c.view.VillageView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;

public class ClueDictionaryLoader {
    /**
     * Exactly one of these six fields is set, by whichever constructor ran. The rest stay null for
     * the life of the object, because nothing else assigns them.
     */
    private EmergencyCallback emergencyView;
    private GenderCallback genderView;
    private ClueTypeCallback infoTypeView;
    private NationCallback nationView;
    private SsxqView ssxqView;
    private VillageView villageView;
    private static final Map<VillageView, String> lastVillageNames = new WeakHashMap<>();

    /**
     * Builds a loader for loadEmergencyList only. Calling another load method on it would
     * dereference a null view when the response arrives.
     */
    public ClueDictionaryLoader(EmergencyCallback emergencyView) {
        this.emergencyView = emergencyView;
    }

    /**
     * Each call issues a fresh request; nothing is cached, so calling twice fetches the list
     * twice.
     */
    public void loadEmergencyList() {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/common/getEmergencyList").build()
                .execute(new ResponseCallBack<List<ClueEmergencyInfo>>(new Class[]{List.class, ClueEmergencyInfo.class}) {
                    @Override
                    public void onResponse(Response<List<ClueEmergencyInfo>> response, int id) {
                        // A "200" code delivers the parsed list. TextUtils.equals returns false
                        // for a null code, so a response without a code goes to
                        // showEmergencyError.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            emergencyView.showEmergencyList(response.getData());
                        } else {
                            emergencyView.showEmergencyError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        emergencyView.showEmergencyError(e.getMessage());
                    }
                });
    }

    /**
     * Builds a loader usable only for loadGenderList.
     */
    public ClueDictionaryLoader(GenderCallback genderView) {
        this.genderView = genderView;
    }

    /**
     * Sends no query parameters, so the same full gender list is requested on every call.
     */
    public void loadGenderList() {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/common/getGenderList").build()
                .execute(new ResponseCallBack<List<ClueGenderInfo>>(new Class[]{List.class, ClueGenderInfo.class}) {
                    @Override
                    public void onResponse(Response<List<ClueGenderInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            genderView.showGenders(response.getData());
                        } else {
                            genderView.showGenderError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        genderView.showGenderError(e.getMessage());
                    }
                });
    }

    /**
     * Builds a loader usable only for loadInfoTypeList.
     */
    public ClueDictionaryLoader(ClueTypeCallback infoTypeView) {
        this.infoTypeView = infoTypeView;
    }

    /**
     * Results go to showClueTypes or showClueTypeError on the ClueTypeCallback supplied at
     * construction.
     */
    public void loadInfoTypeList() {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/common/getInfoTypeList").build()
                .execute(new ResponseCallBack<List<ClueInfoTypeInfo>>(new Class[]{List.class, ClueInfoTypeInfo.class}) {
                    @Override
                    public void onResponse(Response<List<ClueInfoTypeInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            infoTypeView.showClueTypes(response.getData());
                        } else {
                            infoTypeView.showClueTypeError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        infoTypeView.showClueTypeError(e.getMessage());
                    }
                });
    }

    /**
     * Builds a loader usable only for loadNationList.
     */
    public ClueDictionaryLoader(NationCallback nationView) {
        this.nationView = nationView;
    }

    public void loadNationList() {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/common/getNationList").build()
                .execute(new ResponseCallBack<List<ClueNationInfo>>(new Class[]{List.class, ClueNationInfo.class}) {
                    @Override
                    public void onResponse(Response<List<ClueNationInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            nationView.showNations(response.getData());
                        } else {
                            nationView.showNationError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        nationView.showNationError(e.getMessage());
                    }
                });
    }

    /**
     * Builds a loader usable only for loadSsxqList.
     */
    public ClueDictionaryLoader(SsxqView ssxqView) {
        this.ssxqView = ssxqView;
    }

    public void loadSsxqList() {
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/common/getSsxqList").build()
                .execute(new ResponseCallBack<List<ClueSsxqInfo>>(new Class[]{List.class, ClueSsxqInfo.class}) {
                    @Override
                    public void onResponse(Response<List<ClueSsxqInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            ssxqView.showSsxqList(response.getData());
                        } else {
                            ssxqView.showSsxqError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ssxqView.showSsxqError(e.getMessage());
                    }
                });
    }

    /**
     * Builds a loader usable only for loadVillageList.
     */
    public ClueDictionaryLoader(VillageView villageView) {
        this.villageView = villageView;
    }

    /**
     * This is the only loader here that takes an argument. name is sent as the "name" query
     * parameter to the getXqxxList endpoint, so calls with different names can return different
     * village lists. Only the reply for the name a view asked last is handed on, so a slower reply
     * for an older search text cannot replace the list of the current one.
     */
    public void loadVillageList(String name) {
        lastVillageNames.put(villageView, name);
        HttpRequestFactory.buildGetRequest().url("https://backend.example/klmyapp-rest/common/getXqxxList")
                .addParams("name", name).build()
                .execute(new ResponseCallBack<List<ClueVillageInfo>>(new Class[]{List.class, ClueVillageInfo.class}) {
                    @Override
                    public void onResponse(Response<List<ClueVillageInfo>> response, int id) {
                        if (!name.equals(lastVillageNames.get(villageView))) return;
                        if (TextUtils.equals(response.getCode(), "200")) {
                            villageView.showVillages(response.getData());
                        } else {
                            villageView.showVillageError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parse failures share showVillageError with non-200 codes,
                        // passing the exception message.
                        if (name.equals(lastVillageNames.get(villageView))) villageView.showVillageError(e.getMessage());
                    }
                });
    }
}
