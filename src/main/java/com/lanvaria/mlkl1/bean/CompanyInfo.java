/*
 * Holds the partner programme page in data: a partner part, an info part with name and price, a
 * content string and a list of cover images. Each part is its own nested class, and a part missing
 * from the answer stays null.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Partner programme page.
 */
public class CompanyInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PartnerBean partner;
        private InfoBean info;
        private String content;
        private List<CoverBean> cover;

        public PartnerBean getPartner() {
            return partner;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getContent() {
            return content;
        }

        public List<CoverBean> getCover() {
            return cover;
        }

        public static class PartnerBean {

            /**
             * This id is separate from InfoBean's id; the two nested parts share no fields.
             */
            private String id;
            private String certificate;

            public String getId() {
                return id;
            }

            public String getCertificate() {
                return certificate;
            }
        }

        public static class InfoBean {

            private String id;
            private String name;
            private String price;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class CoverBean {

            /**
             * Covers arrive as objects with a src key, the same shape as BackInfo's SrcBean.
             */
            private String src;

            public String getSrc() {
                return src;
            }
        }
    }
}
