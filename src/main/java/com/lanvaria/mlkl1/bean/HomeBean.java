/*
 * Holds the data for one page in a tree of nested holders: HomeBean owns a DataBean, which carries
 * version and Html5 link objects, a banner list, two category lists, the freight and
 * no_express_money strings and two lists of goods cards. Each nested static class matches one
 * branch of that tree, and callers walk it downward from getData(). Most fields are read-only
 * Strings that start null; only GoodsCateBean and the seckill end time can be changed by outside
 * code.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data (app/init).
 */
public class HomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each getter in this chain can return null, so a caller reading
         * getData().getVersion().getAndroid() must check every level; a null at any step throws
         * NullPointerException on the next call.
         */
        private VersionBean version;
        private Html5Bean html5;
        private List<BannerBean> banner;
        /**
         * goods_cate and project_service_cate share the GoodsCateBean type, so code written for
         * one list works for the other.
         */
        private List<GoodsCateBean> goods_cate;
        private List<GoodsCateBean> project_service_cate;
        /**
         * freight and no_express_money sit directly on DataBean as text; convert them before
         * comparing amounts, e.g. Double.parseDouble("10") yields 10.0, while a null value throws
         * NullPointerException.
         */
        private String freight;
        private String no_express_money;
        private List<PromotionGoodsBean> promotion_goods;
        private List<SeckillGoodsBean> seckill_goods;

        public VersionBean getVersion() {
            return version;
        }

        public Html5Bean getHtml5() {
            return html5;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<GoodsCateBean> getGoods_cate() {
            return goods_cate;
        }

        public List<GoodsCateBean> getProject_service_cate() {
            return project_service_cate;
        }

        public String getFreight() {
            return freight;
        }

        public String getNo_express_money() {
            return no_express_money;
        }

        public List<PromotionGoodsBean> getPromotion_goods() {
            return promotion_goods;
        }

        public List<SeckillGoodsBean> getSeckill_goods() {
            return seckill_goods;
        }

        public static class VersionBean {

            private AndroidBean android;

            public AndroidBean getAndroid() {
                return android;
            }

            public static class AndroidBean {

                private String version_number;
                private String remark;
                private String url;
                private String is_focus;

                public String getVersion_number() {
                    return version_number;
                }

                public String getRemark() {
                    return remark;
                }

                public String getUrl() {
                    return url;
                }

                public String getIs_focus() {
                    return is_focus;
                }
            }
        }

        public static class Html5Bean {

            private String help;
            private String about_us;

            public String getHelp() {
                return help;
            }

            public String getAbout_us() {
                return about_us;
            }
        }

        public static class BannerBean {

            private String picture;
            private String action_type;
            private String action_param;

            public String getPicture() {
                return picture;
            }

            public String getAction_type() {
                return action_type;
            }

            public String getAction_param() {
                return action_param;
            }
        }

        /**
         * The only nested class here with setters and Serializable; all its fields are Strings, so
         * instances can be edited in place and written with Java serialization.
         */
        public static class GoodsCateBean implements Serializable {

            private String key;
            private String val;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }

        /**
         * PromotionGoodsBean and SeckillGoodsBean share six fields but are separate types;
         * SeckillGoodsBean adds surplus and activity_end_time and allows that end time to be
         * replaced.
         */
        public static class PromotionGoodsBean {

            private String category;
            private String goods_id;
            private String name;
            private String activity_price;
            private String price;
            private String cover;

            public String getCategory() {
                return category;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public String getPrice() {
                return price;
            }

            public String getCover() {
                return cover;
            }
        }

        public static class SeckillGoodsBean {

            private String category;
            private String goods_id;
            private String name;
            private String price;
            private String activity_price;
            private String cover;
            private String surplus;
            private String activity_end_time;

            public String getCategory() {
                return category;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public String getCover() {
                return cover;
            }

            public String getSurplus() {
                return surplus;
            }

            public String getActivity_end_time() {
                return activity_end_time;
            }

            /**
             * The only setter on the goods cards, so activity_end_time is the one field here that
             * outside code can overwrite after the object is built.
             */
            public void setActivity_end_time(String activity_end_time) {
                this.activity_end_time = activity_end_time;
            }
        }
    }
}
