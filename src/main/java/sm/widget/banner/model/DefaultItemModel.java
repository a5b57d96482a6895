package sm.widget.banner.model;

/**
 * A page model the banner shows with its default adapter.
 */
public class DefaultItemModel {
}
