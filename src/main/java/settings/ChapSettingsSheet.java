package settings;

import app.zensabex.ZensaBexSheet;

/**
 * The reader's display sheet (background colour and text size), shown by ChuongPlay and Chuong.
 */
public class ChapSettingsSheet extends ZensaBexSheet {
}
