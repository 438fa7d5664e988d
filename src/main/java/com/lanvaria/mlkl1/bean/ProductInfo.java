/*
 * Holds the detail of one goods item plus a top-level time string: ProductInfo owns time and a
 * DataBean, which groups an info object, an activity object, a user, a video, content and
 * share_url text, and a list of cover images. InfoBean carries the item's own fields and its attr
 * pair; it and AttrBean are the only parts of the tree that implement Serializable. Getters are
 * read-only, and InfoBean.setEnd is the one setter, changing the end flag.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods detail; time is the server time ("yyyy-MM-dd HH:mm:ss").
 */
public class ProductInfo extends BaseBean {

    private String time;
    private DataBean data;

    public String getTime() {
        return time;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;
        private ActivityBean activity;
        private UserBean user;
        private VideoBean video;
        private String content;
        private String share_url;
        /**
         * Cover images are wrapped one per CoverBean, so callers read getSrc() on each element;
         * InfoBean also has its own single cover String.
         */
        private List<CoverBean> cover;

        public InfoBean getInfo() {
            return info;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public UserBean getUser() {
            return user;
        }

        public VideoBean getVideo() {
            return video;
        }

        public String getContent() {
            return content;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<CoverBean> getCover() {
            return cover;
        }

        /**
         * Serializable, and its attr field's type AttrBean is Serializable too; writing an
         * InfoBean walks attr as well, so if AttrBean stopped implementing Serializable,
         * serializing an InfoBean with a non-null attr would throw NotSerializableException.
         */
        public static class InfoBean implements Serializable {

            private String id;
            private String name;
            private String category;
            private String spec;
            private String sales_num;
            private String activity;
            private String activity_price;
            /**
             * Both InfoBean and ActivityBean have a price field; they are separate Strings on
             * separate objects, so read the one the calling code means.
             */
            private String price;
            private String activity_end_time;
            private String cover;
            private String give_integral;
            /**
             * Starts false; setEnd sets it.
             */
            private boolean end;
            private AttrBean attr;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCategory() {
                return category;
            }

            public String getSpec() {
                return spec;
            }

            public String getSales_num() {
                return sales_num;
            }

            public String getActivity() {
                return activity;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public String getPrice() {
                return price;
            }

            public String getActivity_end_time() {
                return activity_end_time;
            }

            public String getCover() {
                return cover;
            }

            public String getGive_integral() {
                return give_integral;
            }

            public void setEnd(boolean end) {
                this.end = end;
            }

            public AttrBean getAttr() {
                return attr;
            }

            public static class AttrBean implements Serializable {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        /**
         * Unlike InfoBean, not Serializable, so it cannot be written alongside InfoBean with Java
         * serialization.
         */
        public static class ActivityBean {

            private String id;
            private String price;
            private String integral;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getIntegral() {
                return integral;
            }
        }

        public static class UserBean {

            private String nickname;
            private String face;

            public String getNickname() {
                return nickname;
            }

            public String getFace() {
                return face;
            }
        }

        public static class VideoBean {

            private String src;
            /**
             * is_buy is a String, so compare its text rather than using it as a boolean.
             */
            private String is_buy;

            public String getSrc() {
                return src;
            }

            public String getIs_buy() {
                return is_buy;
            }
        }

        public static class CoverBean {

            private String src;

            public String getSrc() {
                return src;
            }
        }
    }
}
