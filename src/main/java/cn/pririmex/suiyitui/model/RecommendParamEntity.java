package cn.pririmex.suiyitui.model;

import java.util.List;

/**
 * 推荐参数 (index/getRecommendParam)。code 1 is success; entity stays null when the reply
 * carries none.
 */
public class RecommendParamEntity {
    private int code;
    private String msg;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * btns lists the old form's row codes and companyJobFieldList the new form's fields; a job
     * uses one of them and leaves the other empty. eduList and recomRelastionList are the
     * picker options of the new form.
     */
    public static class EntityBean {
        private List<Integer> btns;
        private List<CompanyJobFieldListBean> companyJobFieldList;
        private List<Edu> eduList;
        private List<Relation> recomRelastionList;

        public List<Integer> getBtns() {
            return btns;
        }

        public void setBtns(List<Integer> btns) {
            this.btns = btns;
        }

        public List<CompanyJobFieldListBean> getCompanyJobFieldList() {
            return companyJobFieldList;
        }

        public void setCompanyJobFieldList(List<CompanyJobFieldListBean> companyJobFieldList) {
            this.companyJobFieldList = companyJobFieldList;
        }

        public List<Edu> getEduList() {
            return eduList;
        }

        public void setEduList(List<Edu> eduList) {
            this.eduList = eduList;
        }

        public List<Relation> getRecomRelastionList() {
            return recomRelastionList;
        }

        public void setRecomRelastionList(List<Relation> recomRelastionList) {
            this.recomRelastionList = recomRelastionList;
        }

        /**
         * One form field of the new recommend form, e.g. fieldKey "name_key".
         */
        public static class CompanyJobFieldListBean {
            private String fieldKey;

            public String getFieldKey() {
                return fieldKey;
            }

            public void setFieldKey(String fieldKey) {
                this.fieldKey = fieldKey;
            }
        }
    }
}
