/*
 * Today's weather for the home page: the current temperature (wendu, in degrees) and the forecast
 * days, whose first entry gives the weather type text.
 */
package com.ixvevik.kztapp.bean.result;

import java.util.List;

public class WeatherInfo {

    private String wendu;//温度
    private List<ForecastBean> forecast;//预报

    public String getWendu() {
        return wendu;
    }

    public void setWendu(String wendu) {
        this.wendu = wendu;
    }

    public List<ForecastBean> getForecast() {
        return forecast;
    }

    public void setForecast(List<ForecastBean> forecast) {
        this.forecast = forecast;
    }

    public static class ForecastBean {

        private String type;//天气类型

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
