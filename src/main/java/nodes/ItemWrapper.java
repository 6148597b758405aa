package nodes;

/** Something that carries an item. */
public interface ItemWrapper {
    Object getItem();
}
