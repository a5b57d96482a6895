package taltedex.eh.com.datalibrary.http.respModel;

import java.util.List;

/**
 * The activity icons configured for the tests page, one per tests menu.
 */
public class TestIconResp {
    private List<TestsMenusDTO> testsMenus;

    public List<TestsMenusDTO> getTestsMenus() {
        return testsMenus;
    }

    /**
     * One icon: which tests menu it belongs to, its picture and the link it opens.
     */
    public static class TestsMenusDTO {
        private String id;
        private String testsMenu;
        private String icon;
        private String link;
        private String type;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getTestsMenu() {
            return testsMenu;
        }

        public String getType() {
            return type;
        }
    }
}
