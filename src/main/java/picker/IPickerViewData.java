package picker;

/**
 * An item a picker wheel shows: the text of one row.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
