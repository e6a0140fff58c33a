/*
 * City list grouped by letter: cityList holds CityListEntity objects whose fields A through Z each
 * hold the CityEntity items for that letter, every item a cityName with an isHot string. Code that
 * walks the letters reads 26 separate fields by name, as there is no map or array to loop over.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 城市列表, bucketed by the first letter of the pinyin.
 */
public class RespCityList {

    public List<CityListEntity> cityList;

    public static class CityListEntity {
        /**
         * No list is created here, so a letter field is null until filled and must be checked
         * before iterating.
         */
        public List<CityEntity> A;
        public List<CityEntity> B;
        public List<CityEntity> C;
        public List<CityEntity> D;
        public List<CityEntity> E;
        public List<CityEntity> F;
        public List<CityEntity> G;
        public List<CityEntity> H;
        public List<CityEntity> I;
        public List<CityEntity> J;
        public List<CityEntity> K;
        public List<CityEntity> L;
        public List<CityEntity> M;
        public List<CityEntity> N;
        public List<CityEntity> O;
        public List<CityEntity> P;
        public List<CityEntity> Q;
        public List<CityEntity> R;
        public List<CityEntity> S;
        public List<CityEntity> T;
        public List<CityEntity> U;
        public List<CityEntity> V;
        public List<CityEntity> W;
        public List<CityEntity> X;
        public List<CityEntity> Y;
        public List<CityEntity> Z;

        public static class CityEntity {
            public String cityName;
            /**
             * 是否热门城市 "1"是 "0"否
             */
            public String isHot;
        }
    }
}
