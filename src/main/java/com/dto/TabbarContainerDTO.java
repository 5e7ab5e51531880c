/*
 * Holds the tab bar configuration as a tree. A TabbarContainerDTO names a module and instance and
 * lists its tabs as SubModuleListBeanDTO entries. Each entry carries its look options plus deeper
 * SubModuleListBean nodes, which nest to any depth. Only the innermost type has setters; the
 * others expose getters alone.
 */
package com.dto;

import java.util.List;

/** The tab bar's configuration: one entry a tab, each naming the module (and sub-modules) it shows. */
public class TabbarContainerDTO {

    private String moduleId;
    private String instanceId;
    private List<SubModuleListBeanDTO> subModuleList;

    public String getModuleId() {
        return moduleId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public List<SubModuleListBeanDTO> getSubModuleList() {
        return subModuleList;
    }

    public static class SubModuleListBeanDTO {
        private String moduleId;
        private String instanceId;
        private OptionsBeanDTO options;
        /**
         * Children of a tab use the recursive SubModuleListBean type, which has no options, so
         * only the first level below the container carries a tab's look.
         */
        private List<SubModuleListBean> subModuleList;

        public String getModuleId() {
            return moduleId;
        }

        public String getInstanceId() {
            return instanceId;
        }

        public OptionsBeanDTO getOptions() {
            return options;
        }

        public List<SubModuleListBean> getSubModuleList() {
            return subModuleList;
        }

        /** A tab's look: title, icons (drawable names), raised middle button, default tab, dark status bar. */
        public static class OptionsBeanDTO {
            private String title;
            private String image;
            private String selectedImage;
            /**
             * prominent, isIndex and dark are flags kept as strings, so readers compare their text
             * rather than read a boolean.
             */
            private String prominent;
            private String isIndex;
            private String dark;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getSelectedImage() {
                return selectedImage;
            }

            public String getProminent() {
                return prominent;
            }

            public String getIsIndex() {
                return isIndex;
            }

            public String getDark() {
                return dark;
            }
        }

        public static class SubModuleListBean {
            private String moduleId;
            private String instanceId;
            /**
             * A node lists further nodes of its own type, so code that walks this tree has to
             * recurse and stop on a null or empty list.
             */
            private List<SubModuleListBean> subModuleList;

            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public String getInstanceId() {
                return instanceId;
            }

            public void setInstanceId(String instanceId) {
                this.instanceId = instanceId;
            }

            public List<SubModuleListBean> getSubModuleList() {
                return subModuleList;
            }

            public void setSubModuleList(List<SubModuleListBean> subModuleList) {
                this.subModuleList = subModuleList;
            }
        }
    }
}
