/*
 * Shows the steps of the route DrivingActivity planned, as the navigation SDK's route result
 * holds them, and a button that starts guidance: the GuideFragment replaces this fragment in the
 * host's fragment_content and goes on the back stack, so ending the guidance returns here. The
 * button click passes through AopClickAspect and reaches handleClick through
 * RouteResultAroundClosure.
 */
package com.taltanix.map.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.map.ui.adapter.RouteResultAdapter;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouteResultFragment extends Fragment implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("SourceFile", RouteResultFragment.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                "com.taltanix.map.ui.fragment.RouteResultFragment", "android.view.View", "v", "", "void"), 60);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_fragment_route_result, container, false);
        RecyclerView routeList = view.findViewById(R.id.rv_route_detail);
        routeList.setLayoutManager(new LinearLayoutManager(getContext()));
        routeList.setAdapter(new RouteResultAdapter(BaiduNaviManagerFactory.getRouteResultManager().getRouteDetail()));
        view.findViewById(R.id.btn_start_navi).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        aspectOf.beforePoint(joinPoint);
        aspectOf.onViewClicked(new RouteResultAroundClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(RouteResultFragment fragment, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.btn_start_navi && fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content, new GuideFragment(), "RouteGuide")
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }
}
