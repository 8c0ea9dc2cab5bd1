package unnamed;

// Dimension resource ids used by the card view
public final class CardViewDimens {

	/**
	 * Assigned below, so not a compile-time constant and not inlined.
	 */
	public final static int cardview_compat_inset_shadow;
	public final static int cardview_default_elevation = 2131165280;
	public final static int cardview_default_radius = 2131165281;
	
	static {
		cardview_compat_inset_shadow = 2131165279;
	}

}
