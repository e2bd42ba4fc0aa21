/*
 * Builds a vertical list with a live-class row at position 0, a programs row at position 1, and
 * one row for each featured workout section after that. Each row holds its own horizontal
 * RecyclerView driven by a child adapter. setLive, setPrograms and addFeatured update the backing
 * lists and notify the matching rows. The child adapters call back into this adapter, which mostly
 * forwards those calls to the host's FeaturedMasterCallback. The live row also owns four category
 * buttons: a tap is debounced and may drop the BLE connection, store a new bike type and clear the
 * featured rows before the host reloads classes. The selected button, the tap lock and the icon
 * URLs live on the outer adapter, so they outlast any single view holder.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quaveza.santoble.BLEManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedFeaturedViewBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedLiveViewBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedProgramsViewBinding;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.BoundaryDecorator;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.SnapByOne;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.FeaturedButton;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObjectInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.WorkoutSections;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the three child-adapter callback interfaces, so each nested adapter is handed this
 * instance as its listener and its events come back through the methods below.
 */
public class FeaturedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements EchelonProgramsAdapter.ProgramSwitchCallback,
        FeaturedListAdapter.FeaturedListCallback, FeaturedLiveAdapter.SelectionCallback {

	// The types of sections
	private static final int LIVE_SECTION = 0;
	/**
	 * The first two constants are both view types and fixed adapter positions, because
	 * getItemViewType returns positions 0 and 1 unchanged.
	 */
	private static final int PROGRAM_SECTION = 1;
	/**
	 * Every featured row shares this view type, whatever its position. proceedWithClick also uses
	 * the value 2 as the position of the first featured row.
	 */
	private static final int FEATURED_SECTION = 2;

	// helpers
	private FeaturedMasterCallback mCallback;

	// data containers
	private List<FeaturedButton> mButtons = new ArrayList<>();
	/**
	 * Starts with one default entry rather than empty, so the live row has a list to bind and
	 * index 0 exists before setLive is first called.
	 */
	private ArrayList<MultiWorkoutObject> mLiveClasses = new ArrayList<MultiWorkoutObject>(Arrays.asList(new MultiWorkoutObject()));
	/**
	 * Replaced, not copied, by setPrograms. Its emptiness decides whether the programs row is
	 * sized normally or collapsed to zero.
	 */
	private ArrayList<Programs> mPrograms = new ArrayList<>();
	/**
	 * Null until the first addFeatured call, and set back to null by proceedWithClick.
	 * getItemCount and onBindViewHolder treat null as having no featured rows.
	 */
	private ArrayList<WorkoutSections> mFeaturedSections;

	// workout type booleans
	private int mClassType = -1;
	/**
	 * Stays true after a categoryChange button is tapped, until a tap takes the equipment path.
	 * While true, a rebind of the live row reapplies the stored selection instead of choosing a
	 * default.
	 */
	private boolean mMakingCategoryCall = false;

	// equipment checker
	private String mBikeType;
	/**
	 * Set by a button tap and cleared by a delayed Runnable on mButtonsHandler one second later.
	 * Taps arriving while it is set are only logged.
	 */
	private boolean mButtonsLocked = false; // used to manage button clicking
	private Handler mButtonsHandler = new Handler();

	/**
	 * Icon URLs saved by setButtons and read again by setClassTypeSelected when it applies the
	 * selected icon to the live adapter. Null or empty means a bundled drawable is used instead.
	 */
	private String mIcon1;
	private String mIcon2;
	private String mIcon3;
	private String mIcon4;



	// pool of recycling to share
	private RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

	// context
	private Context context;

	// sizing
	private int mHeight;
	private int mWidth;
	/**
	 * Size multiple handed to each new FeaturedLiveAdapter. The other sizing fields are copied
	 * from DimensionManager by updateDimensions.
	 */
	private double mSizeMultiple;
	private double mRawHeightMultiple;
	private double mDensity;

	/**
	 * Reads the current screen metrics at once, so that onCreateViewHolder has valid sizes before
	 * the first live row is bound.
	 */
	public FeaturedRecyclerViewAdapter(Context context, String bikeType,
	                                   FeaturedMasterCallback callback) {
		this.context = context;
		mCallback = callback;
		mBikeType = bikeType;
		updateDimensions();
	}

	@Override
	public int getItemCount() {
		// Two fixed rows plus one per featured section. For example, with three sections there are
		// five rows, and positions 2 to 4 map to section indexes 0 to 2.
		return mFeaturedSections == null ? 2 : 2 + mFeaturedSections.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// viewType comes from getItemViewType, so values 0 and 1 can only occur at positions 0 and
		// 1. Every other position is inflated as a featured card.
		switch (viewType) {
			case LIVE_SECTION:
				CardNestedLiveViewBinding liveViewBinding =
						CardNestedLiveViewBinding.inflate(inflater, parent, false);

				// size
				RecyclerView.LayoutParams liveParams =
						(RecyclerView.LayoutParams) liveViewBinding.featuredPageLL.getLayoutParams();
				// The live row height is a fraction of the cached screen height, picked by
				// orientation and raw height multiple. For example, a portrait screen of 2000 by
				// 1080 pixels with a multiple of 1.2 gives 2000 * 0.4 = 800 pixels.
				if (mHeight > mWidth) {
					if (mRawHeightMultiple <= 1.0) {
						liveParams.height = (int) ((double) mHeight * 0.35);
					} else if (mRawHeightMultiple < 1.5) {
						liveParams.height = (int) ((double) mHeight * 0.4);
					} else {
						liveParams.height = (int) ((double) mHeight * 0.35);
					}
				} else {
					if (mRawHeightMultiple <= 1.0) {
						liveParams.height = (int) ((double) mHeight * 0.6);
					} else if (mRawHeightMultiple < 1.5) {
						liveParams.height = (int) ((double) mHeight * 0.65);
					} else {
						liveParams.height = (int) ((double) mHeight * 0.6);
					}
				}
				// The width fills the parent. The cast above works because a view inflated with
				// its RecyclerView parent gets RecyclerView.LayoutParams.
				liveParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				liveViewBinding.featuredPageLL.setLayoutParams(liveParams);

				return new LiveViewHolder(liveViewBinding);
			// The default shares this branch, so an unexpected view type still produces a featured
			// holder.
			case FEATURED_SECTION:
			default:
				CardNestedFeaturedViewBinding featBinding =
						CardNestedFeaturedViewBinding.inflate(inflater, parent, false);
				return new FeaturedViewHolder(featBinding);
			// The programs card is sized here from mPrograms as it was when the holder was
			// created. ProgramsViewHolder.bind applies the same sizing again on every bind.
			case PROGRAM_SECTION:
				CardNestedProgramsViewBinding programsViewBinding =
						CardNestedProgramsViewBinding.inflate(inflater, parent, false);
				ViewGroup.LayoutParams progParams =
						programsViewBinding.programsCardRoot.getLayoutParams();
				// With no programs, the root is collapsed to zero by zero, so the row takes no
				// space but keeps its fixed position 1.
				if (mPrograms != null && !mPrograms.isEmpty()) {
					progParams.height = DimensionManager.getInstance().getDPMultiple(175, true);
					progParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					int margin = DimensionManager.getInstance().getDPMultiple(16, true);
					// The margins can only be set through RecyclerView.LayoutParams, which these
					// params are because the card was inflated with its parent.
					RecyclerView.LayoutParams params =
							(RecyclerView.LayoutParams)progParams;
					params.setMargins(0, margin, 0, margin);
				} else {
					progParams.height = 0;
					progParams.width = 0;
				}
				programsViewBinding.programsCardRoot.setLayoutParams(progParams);
				return new ProgramsViewHolder(programsViewBinding);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Switches on position, not view type. This works only because the section constants equal
		// positions 0 and 1.
		switch (position) {
			case LIVE_SECTION:
				((LiveViewHolder)holder).bind(mLiveClasses);
				break;
			case PROGRAM_SECTION:
				((ProgramsViewHolder)holder).bind(mPrograms);
				break;
			default:
				// Featured rows start at position 2, so position minus 2 indexes
				// mFeaturedSections. A null list leaves a featured holder unbound.
				if (mFeaturedSections != null) {
					((FeaturedViewHolder)holder).bind(mFeaturedSections.get(position - 2));
				}
				break;
		}
	}

	/* =================================================================================
	 * POPULATING THE RECYCLER - live classes, programs, and featured sections
	 * ================================================================================= */

	// Live classes
	public void setLive(ArrayList<MultiWorkoutObject> workouts, List<FeaturedButton> buttons) {
		// Copies the items into the existing list instead of keeping the caller's list, so the
		// list LiveViewHolder binds stays the same object.
		mLiveClasses.clear();
		mLiveClasses.addAll(workouts);
		if (buttons != null) {
			mButtons = buttons;
		}
		// Buttons are kept only when non-null, so passing null refreshes the classes and keeps the
		// previous buttons.
		notifyItemChanged(LIVE_SECTION);
	}

	// Programs
	public void setPrograms(ArrayList<Programs> programs) {
		// The removal and reinsertion at position 1 make RecyclerView lay that row out again, so
		// the zero or normal size in onCreateViewHolder and bind follows the new list.
		mPrograms = programs;
		notifyItemRemoved(PROGRAM_SECTION);
		notifyItemInserted(PROGRAM_SECTION);
	}

	// Featured sections
	public void addFeatured(WorkoutSections workouts) {
		// create empty array if needed
		if (mFeaturedSections == null) {
			// Created lazily, so the first section added after construction or after
			// proceedWithClick starts a fresh list.
			mFeaturedSections = new ArrayList<>();
		}

		boolean found = false;
		// The index of a section whose category matches case-insensitively. It stays -1 when no
		// section matches.
		int where = -1;
		// is this an update to an existing workout?
		for (int i = 0; i < mFeaturedSections.size(); ++i) {
			WorkoutSections section = mFeaturedSections.get(i);
			// Matching ignores case, so categories differing only in case replace one another.
			if (section.getCategory().equalsIgnoreCase(workouts.getCategory())) {
				found = true;
				where = i;
				break;
			}
		}

		// A new Favorites section goes to index 0 and pushes the other sections down one row. Any
		// other new category is appended at the end.
		if (workouts.getCategory().equalsIgnoreCase("Favorites")) {
			// favorites always update if found, else it is the first one and placed at top
			if (!found) {
				mFeaturedSections.add(0, workouts);
			} else {
				mFeaturedSections.set(where, workouts);
			}
		} else {
			// not a favorites section, so update or append
			if (!found) {
				mFeaturedSections.add(workouts);
			} else {
				mFeaturedSections.set(where, workouts);
			}
		}
		// An existing section is signalled as changed at its row; a new one as inserted at the
		// row where it was placed.
		if (found) {
			notifyItemChanged(where + 2);
		} else if (workouts.getCategory().equalsIgnoreCase("Favorites")) {
			notifyItemInserted(2);
		} else {
			// The appended section is the last row. With three existing sections the list grows to
			// four, and row 4 + 1 = 5 equals the new section's index 3 plus the two fixed rows.
			notifyItemInserted(mFeaturedSections.size() + 1);
		}
	}

	@Override
	public void switchToPrograms(Programs program) {
		// Forwards a program chosen in the nested EchelonProgramsAdapter to the host unchanged.
		mCallback.programsSwitchToPrograms(program);
	}


	// handle details of single workout in featured section
	@Override
	public void showFeaturedWorkoutDetails(MultiWorkoutObject object, String workoutType) {
		mCallback.featuredShowWorkoutDetails(object, workoutType);
	}

	// handle favorites toggling
	@Override
	public void featuredToggleFavorite(String workoutId) {
		mCallback.featuredToggleFavorite(workoutId);
	}

	@Override
	public void notifyForFavoritesRefresh() {
		// Rebinds every featured row starting at position 2. mFeaturedSections must be non-null
		// here, meaning addFeatured has run since the list was last cleared.
		notifyItemRangeChanged(2, mFeaturedSections.size());
	}


	/* =================================================================================
	 * HANDLE LIVE CLASS ACTIONS
	 * ================================================================================= */

	// add a live workout
	@Override
	public void addLiveWorkout(MultiWorkoutObject object) {
		mCallback.liveAddWorkout(object);
	}

	// remove a live workout
	@Override
	public void removeLiveWorkout(MultiWorkoutObject object) {
		mCallback.liveRemoveWorkout(object);
		// Unlike addLiveWorkout, this also rebinds the live row after telling the host, so the
		// live list is redrawn from mLiveClasses.
		notifyItemChanged(LIVE_SECTION);
	}

	@Override
	public void joinLiveRide(MultiWorkoutObject object) {
		mCallback.liveJoinRide(object);
	}

	@Override
	public void actuallyJoinRide() {
		mCallback.actuallyJoinRide();
	}

	@Override
	public void liveClassLockJoin() {
		mCallback.featuredLiveLockJoin();
	}


	/* =================================================================================
	 * UTILITIES
	 * ================================================================================= */

	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Scales by the horizontal physical dpi over the 160 dpi baseline, not by the logical
		// density. For example, an xdpi of 320 turns 32 dp into 64 pixels.
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	/**
	 * Copies the DimensionManager singleton's values into fields. It runs from the constructor and
	 * from every live-row bind, so a rotation is picked up the next time that row binds.
	 */
	public void updateDimensions() {
		mHeight = DimensionManager.getInstance().getPixelHeight();
		mWidth = DimensionManager.getInstance().getPixelWidth();
		mRawHeightMultiple = DimensionManager.getInstance().getRawHeightMultiple();
		mSizeMultiple = DimensionManager.getInstance().getSizeMultiple();
		mDensity = DimensionManager.getInstance().getScaledDensity();

	}

	// handle view type
	@Override
	public int getItemViewType(int position) {
		// Positions 0 and 1 return their own index, which equals LIVE_SECTION and PROGRAM_SECTION.
		// Every later position returns FEATURED_SECTION.
		return position < 2 ? position : FEATURED_SECTION;
	}

	/* =================================================================================
	 * VIEW HOLDERS
	 * ================================================================================= */

	class FeaturedViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Each holder shows one WorkoutSections: its category as a title, plus a horizontal list
		 * of that section's workouts.
		 */
		private final CardNestedFeaturedViewBinding binding;

		FeaturedViewHolder(CardNestedFeaturedViewBinding b) {
			super(b.getRoot());
			binding = b;
		}

		/**
		 * Makes sure the scaled text size is applied only once per holder, not on every rebind.
		 */
		private boolean hasAdjustedSize = false;

		void bind(WorkoutSections sections) {
			binding.sectionName.setText(sections.getCategory());

			// set correct sizes
			if (!hasAdjustedSize) {
				binding.sectionName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						DimensionManager.getInstance().getSPMultiple(14, true));
				hasAdjustedSize = true;
			}

			// helpers
			LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

			// set up the recycler
			binding.featuredItems.setLayoutManager(manager);
			// Every bind builds a new layout manager and a new FeaturedListAdapter for the
			// section, so a recycled holder shows only the workouts of the section it is bound to
			// now.
			binding.featuredItems.setHasFixedSize(true);
			FeaturedListAdapter adapter = new FeaturedListAdapter(context, sections.getWorkouts(), FeaturedRecyclerViewAdapter.this);
			binding.featuredItems.setAdapter(adapter);
			// All featured rows share one pool, so workout item views scrolled out of one
			// section's list can be reused by another section.
			binding.featuredItems.setRecycledViewPool(sharedPool);
			// Returns this row's item views to the shared pool when the row is detached, so other
			// rows can reuse them.
			manager.setRecycleChildrenOnDetach(true);
			binding.executePendingBindings();
		}
	}

	class ProgramsViewHolder extends RecyclerView.ViewHolder {
		private final CardNestedProgramsViewBinding binding;

		ProgramsViewHolder(CardNestedProgramsViewBinding b) {
			super(b.getRoot());
			binding = b;
		}

		/**
		 * Makes sure the header text size is scaled only once per holder.
		 */
		private boolean hasAdjustedSize = false;

		void bind(ArrayList<Programs> programs) {
			ViewGroup.LayoutParams params =
					binding.programsCardRoot.getLayoutParams();
			// The sizing repeats onCreateViewHolder's rule, so the row expands or collapses
			// whenever it is rebound with a different list.
			if (programs != null && !programs.isEmpty()) {
				binding.featuredProgramsRv.setVisibility(View.VISIBLE);
				binding.featuredEchelonProgramsHeader.setVisibility(View.VISIBLE);
				params.height = DimensionManager.getInstance().getDPMultiple(175, true);
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				int margin = DimensionManager.getInstance().getDPMultiple(16, true);
				RecyclerView.LayoutParams ps =
						(RecyclerView.LayoutParams)params;
				ps.setMargins(0, margin, 0, margin);

				// heading
				Spanned echelonText = Html.fromHtml("<font color=\"#ff0000\">Echelon</font> Challenges");
				binding.featuredEchelonProgramsHeader.setText(echelonText);

				// set correct sizes
				if (!hasAdjustedSize) {
					binding.featuredEchelonProgramsHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							DimensionManager.getInstance().getSPMultiple(14, true));
					hasAdjustedSize = true;
				}

				// programs
				binding.featuredProgramsRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
				binding.featuredProgramsRv.setHasFixedSize(true);
				// A new EchelonProgramsAdapter is created on each bind, with this adapter as its
				// ProgramSwitchCallback. The list is then handed to it through updateDatasetList.
				EchelonProgramsAdapter adapter = new EchelonProgramsAdapter(context, FeaturedRecyclerViewAdapter.this);
				binding.featuredProgramsRv.setAdapter(adapter);
				adapter.updateDatasetList(programs);
			} else {
				// Hides the header and the list as well as zeroing the size, so an empty row shows
				// nothing.
				binding.featuredProgramsRv.setVisibility(View.GONE);
				binding.featuredEchelonProgramsHeader.setVisibility(View.GONE);
				params.height = 0;
				params.width = 0;
			}
			binding.programsCardRoot.setLayoutParams(params);
			binding.executePendingBindings();
		}
	}

	/**
	 * Binds the live-class carousel and the four category buttons. It is also the SnapByOne
	 * position listener, which keeps the chevrons and the landscape highlight in step with
	 * scrolling.
	 */
	public class LiveViewHolder extends RecyclerView.ViewHolder implements SnapByOne.PositionListener {
		private final CardNestedLiveViewBinding binding;

		LiveViewHolder(CardNestedLiveViewBinding b) {
			super(b.getRoot());
			binding = b;
			// The button taps pass forPage false, which takes the debounced tap path in
			// setClassTypeSelected. Binds and outside callers pass true.
			binding.helperIncluded.featuredTypeOneLL.setOnClickListener(view -> setClassTypeSelected(0, false));
			binding.helperIncluded.featuredTypeTwoLL.setOnClickListener(view -> setClassTypeSelected(1, false));
			binding.helperIncluded.featuredTypeThreeLL.setOnClickListener(view -> setClassTypeSelected(2, false));
			binding.helperIncluded.featuredTypeFourLL.setOnClickListener(view -> setClassTypeSelected(3, false));
		}

		/**
		 * Makes sure the button text and icon sizes are scaled only once per holder.
		 */
		private boolean hasAdjustedSize = false;
		/**
		 * Rebuilt on every bind. The previous instance is emptied first.
		 */
		private FeaturedLiveAdapter liveAdapter;
		/**
		 * Saved on bind and read later by findNearestClass and sendNewPosition to choose the
		 * landscape behaviour.
		 */
		private int orientation;
		/**
		 * Set only in the landscape branch of bind, as half of the landscape width. It serves both
		 * as the decorator offset and as the scroll offset.
		 */
		private int offsetWidth;
		private BoundaryDecorator decorator;
		private LinearLayoutManager scrollerManager;
		private SnapByOne snapHelper;
		/**
		 * Index of the class chosen by findNearestClass, which defaults to 0 when no later class
		 * qualifies.
		 */
		private int centerPosition;

		void bind(ArrayList<MultiWorkoutObject> workouts) {
			// onBindViewHolder always passes mLiveClasses, so workouts and mLiveClasses are the
			// same list here. findNearestClass relies on that.
			if (workouts != null) {
				binding.featuredLiveLoading.setVisibility(View.INVISIBLE);

				// The orientation must be stored before getRecyclerDimensions, which reads it to
				// halve the width in landscape.
				orientation = context.getResources().getConfiguration().orientation;
				int[] dimensions = getRecyclerDimensions();
				int width = dimensions[0];
				int height = dimensions[1];
				// For example, in portrait with a width of 1080 pixels and an xdpi of 320, the
				// margins are 64 pixels and each live card is 1080 / 2 - 64 = 476 pixels wide.
				int margins = dpToPx(32);

				// Empties the old adapter before replacing it, so the adapter being detached holds
				// no classes.
				if (liveAdapter != null) {
					liveAdapter.setLiveClasses(new ArrayList<MultiWorkoutObject>());
				}
				liveAdapter = new FeaturedLiveAdapter(workouts,
						FeaturedRecyclerViewAdapter.this, width / 2 - margins,
						height, context, mSizeMultiple);

				String product;
				// An empty list shows a placeholder instead of the carousel. The preferred API
				// product string picks which of the two placeholders appears.
				if (workouts.isEmpty()) {
					// instead, insert a placeholder card
					product = PrefsInteractor.getApiProduct(context);
					if (product.equalsIgnoreCase("Echelon Stride")) {
						binding.placeholderTreadmillCard.setVisibility(View.VISIBLE);
					} else {
						binding.placeholderText.setVisibility(View.VISIBLE);
					}
					binding.cardRecyclerLayout.setVisibility(View.INVISIBLE);
				} else {
					binding.placeholderText.setVisibility(View.INVISIBLE);
					binding.cardRecyclerLayout.setVisibility(View.VISIBLE);
					binding.placeholderTreadmillCard.setVisibility(View.GONE);
					// A new horizontal manager is created on each bind and kept in
					// scrollerManager, which findNearestClass later uses to scroll in landscape.
					scrollerManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
					binding.featuredLiveRecycler.setLayoutManager(scrollerManager);
					binding.featuredLiveRecycler.setHasFixedSize(true);
					// The third value from getRecyclerDimensions is 1 for landscape. Only
					// landscape sets the landscape card width and adds a BoundaryDecorator built
					// with half the landscape width and a 22 dp inset.
					if (dimensions[2] == 1) {
						// landscape
						liveAdapter.setForLandscape(width - margins);
						offsetWidth = width / 2;
						decorator = new BoundaryDecorator(offsetWidth, context);
						decorator.setDetails(workouts.size(), dpToPx(22));
						if (binding.featuredLiveRecycler.getItemDecorationCount() > 0) {
							for (int j = 0; j < binding.featuredLiveRecycler.getItemDecorationCount(); j++) {
								binding.featuredLiveRecycler.removeItemDecorationAt(j);
							}
						}
						binding.featuredLiveRecycler.addItemDecoration(decorator);
					} else {
						// portrait
						if (binding.featuredLiveRecycler.getItemDecorationCount() > 0) {
							for (int j = 0; j < binding.featuredLiveRecycler.getItemDecorationCount(); j++) {
								binding.featuredLiveRecycler.removeItemDecorationAt(j);
							}
						}
						// Passing -1 selects the portrait layout in the live adapter.
						liveAdapter.setForLandscape(-1);
					}
					binding.featuredLiveRecycler.setAdapter(liveAdapter);

					// raw snapper
					binding.featuredLiveRecycler.setOnFlingListener(null);
					// The snap helper reports the position it settles on to sendNewPosition on
					// this holder.
					snapHelper = new SnapByOne(this);
					snapHelper.attachToRecyclerView(binding.featuredLiveRecycler);

					// check for nearest class if not a placeholder
					if (!mLiveClasses.get(0).getDate().isEmpty()) {
						findNearestClass();
					}
				}

				if (!hasAdjustedSize) {
					// load the sizes and set
					float fontSize = DimensionManager.getInstance().getSPMultiple(11, true);
					binding.helperIncluded.oneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
					binding.helperIncluded.twoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
					binding.helperIncluded.threeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
					binding.helperIncluded.fourText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
					// One scaled size, 24 dp run through DimensionManager, is applied to all four
					// button icons so they match.
					int imageSize = DimensionManager.getInstance().getDPMultiple(24, true);
					LinearLayout.LayoutParams paramsForImage = (LinearLayout.LayoutParams)
							binding.helperIncluded.oneIcon.getLayoutParams();
					paramsForImage.height = imageSize;
					paramsForImage.width = imageSize;
					binding.helperIncluded.oneIcon.setLayoutParams(paramsForImage);

					paramsForImage = (LinearLayout.LayoutParams)
							binding.helperIncluded.twoIcon.getLayoutParams();
					paramsForImage.height = imageSize;
					paramsForImage.width = imageSize;
					binding.helperIncluded.twoIcon.setLayoutParams(paramsForImage);

					paramsForImage = (LinearLayout.LayoutParams)
							binding.helperIncluded.threeIcon.getLayoutParams();
					paramsForImage.height = imageSize;
					paramsForImage.width = imageSize;
					binding.helperIncluded.threeIcon.setLayoutParams(paramsForImage);

					paramsForImage = (LinearLayout.LayoutParams)
							binding.helperIncluded.fourIcon.getLayoutParams();
					paramsForImage.height = imageSize;
					paramsForImage.width = imageSize;
					binding.helperIncluded.fourIcon.setLayoutParams(paramsForImage);

					hasAdjustedSize = true;
				}

				// Button titles and icons must be set before a selection is applied, because the
				// forPage branch reads mIcon1 to mIcon4 and the button titles.
				setButtons();
				// While a category call is pending, the stored selection is reapplied. Otherwise a
				// default is chosen only when the list is empty or the first class has a non-empty
				// SQL id.
				if (mMakingCategoryCall) {
					// leave them as they were; corner case for tapping again
					setClassTypeSelected(mClassType, true);
				} else if (workouts.isEmpty() || !workouts.get(0).getSqlId().isEmpty()) {
					// determine defaults...
					int i = 0; // default as cycle
					// Picks the first button whose selected product matches mBikeType, ignoring
					// case, and keeps 0 when none matches. For example, if only button 2 matches,
					// i becomes 2.
					for (int j = 0; j < mButtons.size(); ++j) {
						if (mBikeType.equalsIgnoreCase(
								mButtons.get(j).getConnectProductSelectedProduct())) {
							i = j;
							break;
						}
					}
					setClassTypeSelected(i, true);
				}

				binding.executePendingBindings();
			}
		}

		/**
		 * A non-empty button list must hold at least four entries, because indexes 0 to 3 are read
		 * directly. A null or empty list leaves the buttons untouched.
		 */
		private void setButtons() {
			if (mButtons != null && !mButtons.isEmpty()) {
				// primary
				binding.helperIncluded.oneText.setText(
						mButtons.get(0).getConnectProductButtonTitle());
				// A URL is loaded with Glide. A null or empty URL falls back to a bundled
				// drawable, which for slots two to four is chosen by the button title.
				mIcon1 = mButtons.get(0).getIconLibraryUrl();
				if (mIcon1 == null || mIcon1.isEmpty()) {
					binding.helperIncluded.oneIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cycle));
				} else {
					Glide.with(context).load(mIcon1).into(binding.helperIncluded.oneIcon);
				}

				// secondary
				binding.helperIncluded.twoText.setText(
						mButtons.get(1).getConnectProductButtonTitle());
				mIcon2 = mButtons.get(1).getIconLibraryUrl();
				if (mIcon2 == null || mIcon2.isEmpty()) {
					if (mButtons.get(1).getConnectProductButtonTitle().equalsIgnoreCase("Strength")) {
						binding.helperIncluded.twoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_strength));
					} else {
						binding.helperIncluded.twoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fitpass));
					}
				} else {
					Glide.with(context).load(mIcon2).into(binding.helperIncluded.twoIcon);
				}

				// tertiary
				binding.helperIncluded.threeText.setText(
						mButtons.get(2).getConnectProductButtonTitle());
				mIcon3 = mButtons.get(2).getIconLibraryUrl();
				if (mIcon3 == null || mIcon3.isEmpty()) {
					if (mButtons.get(2).getConnectProductButtonTitle().equalsIgnoreCase("Tone")) {
						binding.helperIncluded.threeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tone));
					} else {
						binding.helperIncluded.threeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_row));
					}
				} else {
					Glide.with(context).load(mIcon3).into(binding.helperIncluded.threeIcon);
				}

				// fourth
				binding.helperIncluded.fourText.setText(
						mButtons.get(3).getConnectProductButtonTitle());
				mIcon4 = mButtons.get(3).getIconLibraryUrl();
				if (mIcon4 == null || mIcon4.isEmpty()) {
					if (mButtons.get(3).getConnectProductButtonTitle().equalsIgnoreCase("Stretch")) {
						binding.helperIncluded.fourIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_stretch));
					} else {
						binding.helperIncluded.fourIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_run));
					}
				} else {
					Glide.with(context).load(mIcon4).into(binding.helperIncluded.fourIcon);
				}
			}
		}

		// pass in forPage if setting from outside box has been clicked
		private void setClassTypeSelected(int selection, boolean forPage) {
			// The tap path: taps are debounced, a repeat of the current selection does nothing,
			// and a new selection either triggers a category refresh, switches equipment or opens
			// the equipment dialog.
			if (!forPage) {
				if (!mButtonsLocked) {
					Log.i("NINI", "allowing featured button click");
					// The lock is taken before any work, so a second tap within the next second is
					// blocked even if this one ends in a dialog.
					mButtonsLocked = true;
					// reset the lock after a bit
					mButtonsHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mButtonsLocked = false;
						}
					}, 1000);

					// selected from the box
					if (mClassType != selection) {
						// not the same as previous
						String selectedProduct = mButtons.get(selection).getConnectProductSelectedProduct();

						// check if category call needed or passing equipment dialogs
						if (selection != 0 && mButtons.get(selection).getConnectProductButtonFunction().equalsIgnoreCase("categoryChange")) {
							// simple category call
							mMakingCategoryCall = true;
							// Reached only for buttons 1 to 3 whose function is categoryChange;
							// button 0 never takes this path. Only the live classes are refreshed,
							// using the button's data string, and the bike type stays as it is.
							mCallback.refreshLiveClassesOnly(mButtons.get(selection).getConnectProductButtonData());
						} else {
							// Every branch below clears the pending-category flag, so the next
							// rebind chooses a default selection again.
							mMakingCategoryCall = false;
							// check if there is an equipment match
							Type type = new TypeToken<List<String>>() {
							}.getType();
							// The owned-product list is stored as a JSON array of strings. A
							// missing or empty result becomes an empty list, so the contains
							// checks below simply fail.
							List<String> products = new Gson().fromJson(
									PrefsInteractor.getProductList(context), type);
							if (products == null || products.isEmpty()) {
								products = new ArrayList<>();
							}

							// direct match of a controller product
							// or if this is a preference
							if (selectedProduct.equalsIgnoreCase("Connect Bike") &&
									PrefsInteractor.getBikeType(context).equalsIgnoreCase("Connect Sport")) {
								// Clean up connection so they can connect again in other mode
								PrefsInteractor.setCurrentPeripheral(context, "");
								// Each matching branch clears the stored peripheral and marks the
								// disconnect as intentional before cancelling. It cancels only
								// when the BLE manager is initialized and holds a connected
								// peripheral.
								CorePresenter.setIntentionalDisconnect();
								if (BLEManager.getInstance().getInitialized() &&
										BLEManager.getInstance().getPeripheral() != null &&
										BLEManager.getInstance().getPeripheral().isConnected()) {
									BLEManager.getInstance().cancelPeripheralConnection();
									CorePresenter.setmConnectionStatus();
								}
								// The first and fourth branches pass true as the last argument,
								// which makes proceedWithClick store a fixed bike type. The second
								// and third branches keep the button's own product name.
								proceedWithClick(selection, false, true);
							} else if (selectedProduct.equalsIgnoreCase("Flex Bike") &&
									(products.contains("Fit Quest Pro") || products.contains("Slim Cycle") || products.contains("Flex Express"))) {
								// Clean up connection so they can connect again in other mode
								PrefsInteractor.setCurrentPeripheral(context, "");
								CorePresenter.setIntentionalDisconnect();
								if (BLEManager.getInstance().getInitialized() &&
										BLEManager.getInstance().getPeripheral() != null &&
										BLEManager.getInstance().getPeripheral().isConnected()) {
									BLEManager.getInstance().cancelPeripheralConnection();
									CorePresenter.setmConnectionStatus();
								}
								proceedWithClick(selection, false, false);
							} else if (products.contains(selectedProduct)) {
								// Clean up connection so they can connect again in other mode
								PrefsInteractor.setCurrentPeripheral(context, "");
								CorePresenter.setIntentionalDisconnect();
								if (BLEManager.getInstance().getInitialized() &&
										BLEManager.getInstance().getPeripheral() != null &&
										BLEManager.getInstance().getPeripheral().isConnected()) {
									BLEManager.getInstance().cancelPeripheralConnection();
									CorePresenter.setmConnectionStatus();
								}
								proceedWithClick(selection, false, false);
							} else if (selectedProduct.equalsIgnoreCase("Connect Bike") &&
									(products.contains("Connect Sport") || products.contains("connect sport"))) {
								// matching a known possible overwrite, so be sure to overwrite here as well
								// Clean up connection so they can connect again in other mode
								PrefsInteractor.setCurrentPeripheral(context, "");
								CorePresenter.setIntentionalDisconnect();
								if (BLEManager.getInstance().getInitialized() &&
										BLEManager.getInstance().getPeripheral() != null &&
										BLEManager.getInstance().getPeripheral().isConnected()) {
									BLEManager.getInstance().cancelPeripheralConnection();
									CorePresenter.setmConnectionStatus();
								}
								proceedWithClick(selection, false, true);
							} else {
								// else go to the dialog for this one
								mCallback.showEquipmentDialog(selection, forPage, mClassType);
							}
						}
						// Runs after every branch, dialog included, so showEquipmentDialog above
						// still receives the previous selection as lastClassType.
						mClassType = selection;
					}
				} else {
					// Only logs, so a blocked tap changes no state.
					Log.i("NINI", "blocking featured button click");
				}
			} else {
				// from page came in here, first from a click above or from the initial bind and apply
				switch (selection) {
					// The page path: applies the chosen icon to the live adapter, using a drawable
					// when the slot has no URL and the URL otherwise. liveAdapter must exist,
					// which bind ensures before calling here.
					case 0:
						if (mIcon1 == null || mIcon1.isEmpty()) {
							liveAdapter.setIconResource(R.drawable.ic_cycle, 0, null);
						} else {
							// button icon - to a string for url
							liveAdapter.setIconResource(0, 0, mIcon1);
						}
						break;
					case 1:
						if (mIcon2 == null || mIcon2.isEmpty()) {
							if (mButtons.get(1).getConnectProductButtonTitle().equalsIgnoreCase("Strength")) {
								liveAdapter.setIconResource(R.drawable.ic_strength, 1, null);
							} else {
								liveAdapter.setIconResource(R.drawable.ic_row, 1, null);
							}
						} else {
							// button icon - to a string for url
							liveAdapter.setIconResource(0, 0, mIcon2);
						}
						break;
					case 2:
						if (mIcon3 == null || mIcon3.isEmpty()) {
							if (mButtons.get(2).getConnectProductButtonTitle().equalsIgnoreCase("Tone")) {
								liveAdapter.setIconResource(R.drawable.ic_tone, 2, null);
							} else {
								liveAdapter.setIconResource(R.drawable.ic_run, 2, null);
							}
						} else {
							// button icon - to a string for url
							liveAdapter.setIconResource(0, 0, mIcon3);
						}
						break;
					case 3:
						if (mIcon4 == null || mIcon4.isEmpty()) {
							if (mButtons.get(3).getConnectProductButtonTitle().equalsIgnoreCase("Stretch")) {
								liveAdapter.setIconResource(R.drawable.ic_stretch, 3, null);
							} else {
								liveAdapter.setIconResource(R.drawable.ic_fitpass, 3, null);
							}
						} else {
							// button icon - to a string for url
							liveAdapter.setIconResource(0, 0, mIcon4);
						}
						break;
				}

				// Maps 0 to 3 onto the binding's class-type strings. Any value above 2 maps to
				// "four".
				binding.setPassClassType(
						selection == 0 ? "one" :
								selection == 1 ? "two" :
										selection == 2 ? "three" :
												"four"
				);
			}
		}

		/**
		 * Completes an equipment switch: works out the bike type, stores it in preferences, clears
		 * the featured rows and asks the host to reload classes for the new type.
		 */
		public void proceedWithClick(int selection, boolean hadToChangePref, boolean changingConnectBike) {
			// For the product name checked on the next line, the stored bike-type preference is
			// used instead of the button's name.
			mBikeType = mButtons.get(selection).getConnectProductName();
			if (mBikeType.equalsIgnoreCase("Flex Bike")) {
				mBikeType = PrefsInteractor.getBikeType(context);
			}
			// A true changingConnectBike overrides any name chosen above.
			if (changingConnectBike) {
				mBikeType = "Connect Sport";
			}
			// options to reset pref
			if (!hadToChangePref) {
				// The bike-type preference is written before the rewrite on the next line, so it
				// keeps the pre-rewrite name while the API product gets the rewritten one.
				PrefsInteractor.setBikeType(context, mBikeType);
			}
			// If connect sport, send api product as connect bike
			mBikeType = mBikeType.equalsIgnoreCase("connect sport") ? "Connect Bike" : mBikeType;
			PrefsInteractor.setApiProduct(context, mBikeType);

			// clear set and only use the live to switch
			if (mFeaturedSections != null && !mFeaturedSections.isEmpty()) {
				// Removal is signalled from position 2, which equals FEATURED_SECTION, using the
				// old size. The list is nulled afterwards, so getItemCount drops back to 2.
				notifyItemRangeRemoved(FEATURED_SECTION, mFeaturedSections.size());
			}
			mFeaturedSections = null;

			// full reset
			mCallback.liveRefreshClasses(mBikeType);

			// resource to pass
			binding.setPassClassType(
					selection == 0 ? "one" :
							selection == 1 ? "two" :
									selection == 2 ? "three" :
											"four"
			);
		}

		/**
		 * Lets the host set the stored selection directly, for example after the equipment dialog
		 * it was given the previous type for. It does not change the highlighted button.
		 */
		public void resetClassType(int selection) {
			Log.i("TCTC", "resetClassType: " + mClassType + ", " + selection);
			mClassType = selection;
		}

		/**
		 * Find the nearest class to the current time
		 */
		private void findNearestClass() {
			// Defaults to 0, which is also kept when the first class has not ended or when no
			// later class qualifies.
			centerPosition = 0;
			Calendar now = Calendar.getInstance();
			Date firstClassDate = DateUtils.getDateFromApiString(mLiveClasses.get(0).getDate());
			// A class counts as ended once its start time is at or before now minus its duration.
			// For example, at 10:00 a 9:00 class lasting 30 minutes is compared against 9:30 and
			// has ended.
			long completionTime = now.getTime().getTime() - MultiWorkoutObjectInteractor.getDurationSeconds(mLiveClasses.get(0).getLen()) * 1000;
			if (firstClassDate != null && firstClassDate.getTime() <= completionTime) {
				// it is in past, so search for the first one in future, placed before complete
				// ignore the first since we already know
				for (int i = 1; i < mLiveClasses.size(); ++i) {
					// Entries whose date fails to parse are skipped. For example, at 10:00 a 9:45
					// class lasting 30 minutes is compared against 9:30 and still running, so it
					// becomes the centre.
					Date date = DateUtils.getDateFromApiString(mLiveClasses.get(i).getDate());
					if (date != null) {
						completionTime = now.getTime().getTime() - MultiWorkoutObjectInteractor.getDurationSeconds(mLiveClasses.get(i).getLen()) * 1000;
						if (date.getTime() > completionTime) {
							centerPosition = i;
							break;
						}
					}
				}
			}
			// default to position 0
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// landscape
				scrollerManager.scrollToPositionWithOffset(centerPosition, offsetWidth - dpToPx(22));
				// Landscape scrolls the centre card in by the decorator offset minus the same 22
				// dp used in bind, then highlights it. Portrait only scrolls to it. Both tell the
				// snap helper where scrolling starts.
				snapHelper.setStartingPosition(centerPosition);
				liveAdapter.setColorFilters(centerPosition);
			} else {
				// portrait
				binding.featuredLiveRecycler.scrollToPosition(centerPosition);
				snapHelper.setStartingPosition(centerPosition);
			}

			// Chevrons show whether more classes lie on each side. At index 0 the right chevron
			// appears only when there is more than one class.
			if (centerPosition == 0) {
				if (mLiveClasses.size() > 1) {
					binding.cardChevronRight.setVisibility(View.VISIBLE);
				} else {
					binding.cardChevronRight.setVisibility(View.INVISIBLE);
				}
				binding.cardChevronLeft.setVisibility(View.INVISIBLE);
			} else if (centerPosition == mLiveClasses.size() - 1) {
				binding.cardChevronRight.setVisibility(View.INVISIBLE);
				binding.cardChevronLeft.setVisibility(View.VISIBLE);
			} else {
				binding.cardChevronLeft.setVisibility(View.VISIBLE);
				binding.cardChevronRight.setVisibility(View.VISIBLE);
			}
		}


		/**
		 * Called by SnapByOne after each snap. The chevrons follow the same rule as
		 * findNearestClass, but a single class hides both.
		 */
		@Override
		public void sendNewPosition(int position) {
			if (mLiveClasses.size() > 1) {
				if (position == 0) {
					binding.cardChevronRight.setVisibility(View.VISIBLE);
					binding.cardChevronLeft.setVisibility(View.INVISIBLE);
				} else if (position == mLiveClasses.size() - 1) {
					binding.cardChevronRight.setVisibility(View.INVISIBLE);
					binding.cardChevronLeft.setVisibility(View.VISIBLE);
				} else {
					binding.cardChevronLeft.setVisibility(View.VISIBLE);
					binding.cardChevronRight.setVisibility(View.VISIBLE);
				}
			} else {
				binding.cardChevronRight.setVisibility(View.INVISIBLE);
				binding.cardChevronLeft.setVisibility(View.INVISIBLE);
			}

			// check landscape
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				liveAdapter.setColorFilters(position);
			}
		}

		/**
		 * Returns width, height and a landscape flag, in that order. It refreshes the cached
		 * metrics first and depends on orientation already being set by bind.
		 */
		private int[] getRecyclerDimensions() {
			// update
			updateDimensions();

			// getting recycler height
			int[] vals = new int[3];
			int height;
			// The card heights use their own thresholds, separate from the row height set in
			// onCreateViewHolder. For example, portrait height 2000 with a multiple of 2.0 or more
			// gives 600.
			if (mHeight > mWidth) {
				if (mRawHeightMultiple < 2.0) {
					height = (int) ((double) mHeight * 0.35);
				} else {
					height = (int) ((double) mHeight * 0.3);
				}
			} else {
				if (mRawHeightMultiple < 2.0) {
					height = (int) ((double) mHeight * 0.6);
				} else {
					height = (int) ((double) mHeight * 0.45);
				}
			}
			vals[1] = height;

			// determine width
			int width = mWidth;
			// In landscape the width is halved and the flag set. For example, a width of 2000
			// gives 1000 with flag 1.
			boolean isLandscape = orientation ==
					Configuration.ORIENTATION_LANDSCAPE;
			if (isLandscape) {
				width = width / 2;
				vals[2] = 1; // is landscape
			} else {
				vals[2] = 0; // not landscape
			}
			vals[0] = width;

			return vals;
		}
	}

	/**
	 * Implemented by the host. Every event the child adapters raise, and every live-button
	 * outcome, reaches the host through these methods.
	 */
	public interface FeaturedMasterCallback {
		// programs
		void programsSwitchToPrograms(Programs program);

		// featured
		void featuredShowWorkoutDetails(MultiWorkoutObject object, String workoutType);
		void featuredToggleFavorite(String workoutId);

		// live
		void liveRefreshClasses(String bikeType);
		void liveAddWorkout(MultiWorkoutObject object);
		void liveRemoveWorkout(MultiWorkoutObject object);
		void liveJoinRide(MultiWorkoutObject object);
		void refreshLiveClassesOnly(String buttonData);
		void featuredLiveLockJoin();
		void actuallyJoinRide();

		// dialogs
		void showEquipmentDialog(int selection, boolean forPage, int lastClassType);
	}
}
