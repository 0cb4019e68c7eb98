/*
 * Serializable settings for the photo picker: selection limit, column count and flags for camera,
 * folders, filter and editing. Instances are built through Builder, and the public fields stay
 * mutable afterwards.
 */
package unnamed;

import java.io.Serializable;

/**
 * 文件描述：相册参数配置
 */
public class PhotoPickerOptions implements Serializable {

    public int maxSelect;
    public int columns;

    public boolean showCamera;
    public boolean showFolders;

    public boolean enableEdit;
    public boolean enableFilter;

    /**
     * The filter flag comes before the edit flag here, matching the order build() passes them.
     */
    private PhotoPickerOptions(int maxSelect, int columns, boolean showCamera, boolean showFolders, boolean enableFilter, boolean enableEdit) {
        this.maxSelect = maxSelect;
        this.columns = columns;
        this.showCamera = showCamera;
        this.showFolders = showFolders;
        this.enableFilter = enableFilter;
        this.enableEdit = enableEdit;
    }

    public static class Builder {

        /**
         * Builder values that are never set default to 0 and false.
         */
        private int maxSelect;

        private int columns;

        private boolean showCamera;
        private boolean showFolders;

        private boolean enableFilter;
        private boolean enableEdit;


        public Builder setMaxSelect(int maxSelect) {
            this.maxSelect = maxSelect;
            return this;
        }

        public Builder setEnableFilter(boolean enableFilter) {
            this.enableFilter = enableFilter;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public PhotoPickerOptions build() {
            return new PhotoPickerOptions(maxSelect, columns, showCamera, showFolders, enableFilter, enableEdit);
        }
    }
}
