/*
 * Shows three meal options (two main, one vegetarian) with dietary icons, average star ratings and
 * comment lists, and switches the screen between a no-connection message, a no-data message and
 * the content. onActivityCreated takes a MealViewModel scoped to the host activity and registers
 * observers on its live values with this fragment as lifecycle owner. refreshOptions fills the
 * option views from option1, option2 and optionVeg, binds the comment lists and then attaches two
 * Firebase child listeners under the selected restaurant id. Each rating or review they receive
 * goes into the shared Evaluations singleton, after which the rating bars are recomputed from its
 * averages and the comment adapters rebuilt. The listening flag pairs startListening with
 * stopListening, which onPause calls.
 */
package app.cardapio.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meal.Evaluations;
import app.meal.MealItem;
import app.meal.Rating;
import app.meal.Review;
import app.meal.UserInfo;
import app.meal.viewmodel.MealViewModel;
import app.resources.IdResources;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import io.open.vinxav.ruufc.App;
import io.open.vinxav.ruufc.R;

import java.util.HashMap;

import k.h.b.c;

import unnamed.CommentToggleListener;
import unnamed.ReviewFieldSetter;

public final class RatingFragment extends Fragment {
    /**
     * Lazily created map from view id to the View found for it; onDestroyView clears it so views
     * of a destroyed hierarchy are not handed out after the view is recreated.
     */
    public HashMap _$_findViewCache;
    public DatabaseReference database;
    /**
     * True from a completed startListening until the next stopListening; it keeps the same
     * listener objects from being attached twice and lets onPause skip detaching when nothing is
     * attached.
     */
    public boolean listening;
    /**
     * Written by MealObserver from the view model's current-meal value.
     */
    public int mealNow;
    public ProgressBar progressLoad;
    public MealItem option1;
    public MealItem option2;
    public MealItem optionVeg;
    /**
     * When true, refreshOptions shows the no-connection state instead of the content and
     * startListening attaches nothing.
     */
    public boolean stopped;
    public RatingBar ratingBar1;
    public RatingBar ratingBar2;
    public RatingBar ratingBarVeg;
    public RecyclerView commentsContainer1;
    public RecyclerView commentsContainer2;
    public RecyclerView commentsContainerVeg;
    /**
     * Listens to the "avaliacoes_c_com" child list, whose entries are read as Review objects;
     * reviews can be added and removed.
     */
    public final ChildEventListener cCommentsListener;
    /**
     * Listens to the "avaliacoes_s_com" child list, whose entries are read as Rating objects; only
     * additions are acted on.
     */
    public final ChildEventListener sCommentsListener;
    public MealViewModel viewModel;
    public final String tag = "AVFRAG";
    /**
     * Restaurant path segment the listeners were attached under; keeping it lets stopListening
     * detach from that same path even if the spinner selection has changed since startListening.
     */
    public String ruId = "0";

    public RatingFragment() {
        // Rating list listener: changes, moves and removals are ignored past the argument check,
        // so a rating deleted on the server stays counted in Evaluations.
        this.sCommentsListener = new ChildEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                if (error == null) {
                    c.a("databaseError");
                    throw null;
                }
                // Both listeners report a cancelled query the same way: a warning in the log and a
                // short toast, with no retry.
                Log.w(RatingFragment.this.tag, "postRatings:onCancelled", error.toException());
                Toast.makeText(RatingFragment.this.getContext(), "Failed to load ratings.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                if (snapshot == null) {
                    c.a("dataSnapshot");
                    throw null;
                }
                // getValue yields null for a snapshot with no data, and such children are skipped.
                // Firebase also calls onChildAdded once for every child already present when the
                // listener is attached, so the averages are built up from existing data this way.
                Rating rating = snapshot.getValue(Rating.class);
                if (rating != null) {
                    // The rating is stored in the process-wide Evaluations before the bars are
                    // redrawn, since updateRatings reads the averages only from there.
                    Evaluations.INSTANCE.addRating(rating);
                    RatingFragment.refreshRatings(RatingFragment.this);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                if (snapshot == null) {
                    c.a("dataSnapshot");
                    throw null;
                }
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                if (snapshot == null) {
                    c.a("dataSnapshot");
                    throw null;
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                if (snapshot == null) {
                    c.a("dataSnapshot");
                    throw null;
                }
            }
        };
        this.cCommentsListener = new ChildEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                if (error == null) {
                    c.a("databaseError");
                    throw null;
                }
                Log.w(RatingFragment.this.tag, "postRatings:onCancelled", error.toException());
                Toast.makeText(RatingFragment.this.getContext(), "Failed to load ratings.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                if (snapshot == null) {
                    c.a("dataSnapshot");
                    throw null;
                }
                // A review both counts towards the averages and appears in the comment lists, so
                // the bars and the list adapters are refreshed.
                Review review = snapshot.getValue(Review.class);
                if (review != null) {
                    Evaluations.INSTANCE.addReview(review);
                    RatingFragment.refreshRatings(RatingFragment.this);
                }
                // The comment adapters are rebuilt even when the snapshot could not be read as a
                // Review.
                RatingFragment.refreshComments(RatingFragment.this);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                if (snapshot == null) {
                    c.a("dataSnapshot");
                    throw null;
                }
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                if (snapshot == null) {
                    c.a("dataSnapshot");
                    throw null;
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                if (snapshot == null) {
                    c.a("dataSnapshot");
                    throw null;
                }
                // Removal mirrors addition: the review is taken out of Evaluations, then the bars
                // and the comment lists are refreshed so neither still shows it.
                Review review = snapshot.getValue(Review.class);
                if (review != null) {
                    Evaluations.INSTANCE.removeReview(review);
                    RatingFragment.refreshRatings(RatingFragment.this);
                }
                RatingFragment.refreshComments(RatingFragment.this);
            }
        };
    }

    /**
     * Finds the view holding focus in the host activity and asks the input method service, taken
     * from the application context, to hide the soft keyboard for its window. It returns quietly
     * when nothing has focus or the service is not an InputMethodManager; a missing activity is
     * not tolerated and ends in a throw.
     */
    public static final void hideKeyboard(RatingFragment $this) {
        Activity activity = $this.getActivity();
        if (activity != null) {
            c.a((Object) activity, "this.activity!!");
            View view = activity.getCurrentFocus();
            if (view != null) {
                Object systemService = App.Companion.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }
                InputMethodManager imm = (InputMethodManager) systemService;
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                return;
            }
            return;
        }
        c.a();
        throw null;
    }

    /**
     * Builds fresh adapters from the current option labels instead of notifying the existing ones,
     * so every list is reloaded in full.
     */
    public static final void refreshComments(RatingFragment $this) {
        $this.setCommentAdapters();
    }

    /**
     * Picks one of three screen states: 1 when stopped or when all three option texts are empty, 2
     * when any option object is still missing, and 3 (the content) otherwise, in which case the
     * views are filled and listening starts. For example, with option1 text "" and option2 text
     * "Arroz" the empty-text chain stops at option2 and the content is shown.
     */
    public static final void refreshOptions(RatingFragment $this) {
        if ($this.stopped) {
            $this.showState(1);
            return;
        }
        int state;
        // Only an empty text on all three options hides the content; a single non-empty text is
        // enough to continue.
        if ($this.option1 != null && $this.option2 != null && $this.optionVeg != null) {
            CharSequence str = $this.option1.text;
            if (str == null || str.length() == 0) {
                MealItem item = $this.option2;
                if (item == null) {
                    c.a();
                    throw null;
                }
                str = item.text;
                if (str == null || str.length() == 0) {
                    item = $this.optionVeg;
                    if (item == null) {
                        c.a();
                        throw null;
                    }
                    str = item.text;
                    // All three options empty: shown the same way as a missing connection
                    if (str == null || str.length() == 0) {
                        $this.showState(1);
                        return;
                    }
                }
            }
            MealItem option1 = $this.option1;
            if (option1 == null) {
                c.a();
                throw null;
            }
            MealItem option2 = $this.option2;
            if (option2 == null) {
                c.a();
                throw null;
            }
            MealItem optionVeg = $this.optionVeg;
            if (optionVeg == null) {
                c.a();
                throw null;
            }
            TextView opcao1 = (TextView) $this._$_findCachedViewById(IdResources.opcao1_text);
            c.a((Object) opcao1, "opcao1_text");
            opcao1.setText(option1.text);
            // Icon choice: both flags give the combined icon, one flag gives its own icon, and
            // neither clears the image, so an icon left from an earlier option does not stay on
            // screen.
            if (option1.lactose && option1.gluten) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_opc1)).setImageResource(R.drawable.gluten_lactose_icon);
            } else if (option1.lactose) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_opc1)).setImageResource(R.drawable.lactose_icon);
            } else if (option1.gluten) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_opc1)).setImageResource(R.drawable.gluten_icon);
            } else {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_opc1)).setImageDrawable(null);
            }
            TextView opcao2 = (TextView) $this._$_findCachedViewById(IdResources.opcao2_text);
            c.a((Object) opcao2, "opcao2_text");
            opcao2.setText(option2.text);
            if (option2.lactose && option2.gluten) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_opc2)).setImageResource(R.drawable.gluten_lactose_icon);
            } else if (option2.lactose) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_opc2)).setImageResource(R.drawable.lactose_icon);
            } else if (option2.gluten) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_opc2)).setImageResource(R.drawable.gluten_icon);
            } else {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_opc2)).setImageDrawable(null);
            }
            TextView vegetariano = (TextView) $this._$_findCachedViewById(IdResources.vegetariano_text);
            c.a((Object) vegetariano, "vegetariano_text");
            vegetariano.setText(optionVeg.text);
            if (optionVeg.lactose && optionVeg.gluten) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_veg)).setImageResource(R.drawable.gluten_lactose_icon);
            } else if (optionVeg.lactose) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_veg)).setImageResource(R.drawable.lactose_icon);
            } else if (optionVeg.gluten) {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_veg)).setImageResource(R.drawable.gluten_icon);
            } else {
                ((ImageView) $this._$_findCachedViewById(IdResources.image_view_veg)).setImageDrawable(null);
            }
            // Bars are set before the comment lists are bound; updateRatings also hides the
            // progress bar once all three options exist.
            $this.updateRatings();
            RecyclerView commentsView1 = (RecyclerView) $this._$_findCachedViewById(IdResources.comentarios_opc1_container);
            // Each list gets a vertical LinearLayoutManager here; setCommentAdapters later swaps
            // only the adapter, so it relies on this step having run first.
            commentsView1.setHasFixedSize(true);
            c.a((Object) commentsView1, "this");
            commentsView1.setLayoutManager(new LinearLayoutManager(commentsView1.getContext()));
            TextView opcao1Text = (TextView) $this._$_findCachedViewById(IdResources.opcao1_text);
            c.a((Object) opcao1Text, "opcao1_text");
            // The adapter is keyed by the text just written into the option label, so each list
            // matches the name shown above it.
            commentsView1.setAdapter(new CommentsAdapter(opcao1Text.getText().toString()));
            RecyclerView commentsView2 = (RecyclerView) $this._$_findCachedViewById(IdResources.comentarios_opc2_container);
            commentsView2.setHasFixedSize(true);
            c.a((Object) commentsView2, "this");
            commentsView2.setLayoutManager(new LinearLayoutManager(commentsView2.getContext()));
            TextView opcao2Text = (TextView) $this._$_findCachedViewById(IdResources.opcao2_text);
            c.a((Object) opcao2Text, "opcao2_text");
            commentsView2.setAdapter(new CommentsAdapter(opcao2Text.getText().toString()));
            RecyclerView commentsViewVeg = (RecyclerView) $this._$_findCachedViewById(IdResources.comentarios_vegi_container);
            commentsViewVeg.setHasFixedSize(true);
            c.a((Object) commentsViewVeg, "this");
            commentsViewVeg.setLayoutManager(new LinearLayoutManager(commentsViewVeg.getContext()));
            TextView vegetarianoText = (TextView) $this._$_findCachedViewById(IdResources.vegetariano_text);
            c.a((Object) vegetarianoText, "vegetariano_text");
            commentsViewVeg.setAdapter(new CommentsAdapter(vegetarianoText.getText().toString()));
            // Listeners are attached only after the views are bound, because their callbacks write
            // into the rating bars and comment lists; a second call while listening does nothing.
            $this.startListening();
            // Any value other than 1 or 2 falls into showState's default branch, which shows the
            // content.
            state = 3;
        } else {
            state = 2;
        }
        $this.showState(state);
    }

    public static final void refreshRatings(RatingFragment $this) {
        $this.updateRatings();
    }

    /**
     * Does nothing until all three options exist. Each bar is set to Evaluations' average for the
     * text of its option, so ratings are grouped by dish name, and the progress bar is hidden
     * afterwards. The bar fields must already be set by onCreateView, or the method ends in a
     * throw.
     */
    public final void updateRatings() {
        if (this.option1 != null && this.option2 != null && this.optionVeg != null) {
            RatingBar ratingBar1 = this.ratingBar1;
            if (ratingBar1 == null) {
                c.b("ratingBar1");
                throw null;
            }
            Evaluations instance = Evaluations.INSTANCE;
            MealItem mealItem = this.option1;
            if (mealItem == null) {
                c.a();
                throw null;
            }
            ratingBar1.setRating(instance.averageScore(mealItem.text));
            RatingBar ratingBar2 = this.ratingBar2;
            if (ratingBar2 == null) {
                c.b("ratingBar2");
                throw null;
            }
            Evaluations sharedInstance = Evaluations.INSTANCE;
            MealItem mealItem2 = this.option2;
            if (mealItem2 == null) {
                c.a();
                throw null;
            }
            ratingBar2.setRating(sharedInstance.averageScore(mealItem2.text));
            RatingBar ratingBarVeg = this.ratingBarVeg;
            if (ratingBarVeg == null) {
                c.b("ratingBarVeg");
                throw null;
            }
            Evaluations sharedInstance2 = Evaluations.INSTANCE;
            MealItem mealItem3 = this.optionVeg;
            if (mealItem3 == null) {
                c.a();
                throw null;
            }
            ratingBarVeg.setRating(sharedInstance2.averageScore(mealItem3.text));
            ProgressBar progress = this.progressLoad;
            if (progress == null) {
                c.b("progressLoad");
                throw null;
            }
            progress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A miss looks the id up in the current root view and stores the result, even null, under that
     * id. A stored null is treated like a miss, so the next call looks it up again. Without a root
     * view it returns null and caches nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The progress bar comes from the activity's layout, not this fragment's, so it is shared
        // with the host screen.
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            View findViewById = activity.findViewById(R.id.progress_load);
            c.a(findViewById, "activity!!.findViewById(R.id.progress_load)");
            this.progressLoad = (ProgressBar) findViewById;
            FragmentActivity activityCompat = getActivity();
            if (activityCompat != null) {
                // ViewModelProvider scoped to the activity returns the same MealViewModel to every
                // fragment of that activity, which is how the meal data here is shared with them.
                MealViewModel providedModel = new ViewModelProvider(activityCompat).get(MealViewModel.class);
                if (providedModel != null) {
                    this.viewModel = providedModel;
                    ProgressBar progress = this.progressLoad;
                    if (progress != null) {
                        // The progress bar is shown before any observer is registered; showState
                        // or updateRatings hides it again once data has arrived.
                        progress.setVisibility(View.VISIBLE);
                        MealViewModel model = this.viewModel;
                        if (model != null) {
                            // All observers take the fragment as lifecycle owner, so they deliver
                            // only while it is at least started and are removed when it is
                            // destroyed.
                            model.getSavedMeal().observe(this, new SpinnerValueObserver(this));
                            Spinner ru = (Spinner) _$_findCachedViewById(IdResources.ru);
                            c.a((Object) ru, "ru");
                            ru.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                            model = this.viewModel;
                            if (model != null) {
                                // The same setter class serves the main, side and extra item
                                // lists, told apart by the first argument 0, 1 or 2.
                                model.getMainItems().observe(this, new ReviewFieldSetter(0, this));
                                model = this.viewModel;
                                if (model != null) {
                                    model.getSideItems().observe(this, new ReviewFieldSetter(1, this));
                                    model = this.viewModel;
                                    if (model != null) {
                                        model.getExtraItems().observe(this, new ReviewFieldSetter(2, this));
                                        model = this.viewModel;
                                        if (model != null) {
                                            model.getRatingAllowed().observe(this, new NoDataObserver(this));
                                            model = this.viewModel;
                                            if (model != null) {
                                                // Feeds mealNow; the three comment headers below
                                                // then get toggle listeners indexed 0, 1 and 2 like
                                                // the item lists above.
                                                model.getCurrentMeal().observe(this, new MealObserver(this));
                                                ((TextView) _$_findCachedViewById(IdResources.comentarios1)).setOnClickListener(new CommentToggleListener(0, this));
                                                ((TextView) _$_findCachedViewById(IdResources.comentarios2)).setOnClickListener(new CommentToggleListener(1, this));
                                                ((TextView) _$_findCachedViewById(IdResources.comentarios_vegi)).setOnClickListener(new CommentToggleListener(2, this));
                                                return;
                                            }
                                            c.b("viewModel");
                                            throw null;
                                        }
                                        c.b("viewModel");
                                        throw null;
                                    }
                                    c.b("viewModel");
                                    throw null;
                                }
                                c.b("viewModel");
                                throw null;
                            }
                            c.b("viewModel");
                            throw null;
                        }
                        c.b("viewModel");
                        throw null;
                    }
                    c.b("progressLoad");
                    throw null;
                }
            }
            // Reached when the activity is not a FragmentActivity or no view model was provided;
            // the checked Exception is thrown without being declared.
            throw sneakyThrow(new Exception("Invalid Activity"));
        }
        c.a();
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Root node for all restaurants; startListening appends the restaurant id and the list
        // name below it.
        DatabaseReference e = FirebaseDatabase.getInstance().getReference("RU-LOCAL");
        c.a((Object) e, "FirebaseDatabase.getInst…irebaseContract.RU_TABLE)");
        this.database = e;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // The view is inflated without being attached to the container, since the fragment
            // manager attaches it. The rating bars and comment containers are stored in fields
            // here, while other views are found through the cache as needed.
            View view = inflater.inflate(R.layout.fragment_avaliacoes, container, false);
            if (view != null) {
                View findViewById = view.findViewById(R.id.rating_1);
                c.a(findViewById, "view.findViewById(R.id.rating_1)");
                this.ratingBar1 = (RatingBar) findViewById;
                findViewById = view.findViewById(R.id.rating_2);
                c.a(findViewById, "view.findViewById(R.id.rating_2)");
                this.ratingBar2 = (RatingBar) findViewById;
                findViewById = view.findViewById(R.id.rating_vegi);
                c.a(findViewById, "view.findViewById(R.id.rating_vegi)");
                this.ratingBarVeg = (RatingBar) findViewById;
                findViewById = view.findViewById(R.id.comentarios_opc1_container);
                c.a(findViewById, "view.findViewById(R.id.comentarios_opc1_container)");
                this.commentsContainer1 = (RecyclerView) findViewById;
                findViewById = view.findViewById(R.id.comentarios_opc2_container);
                c.a(findViewById, "view.findViewById(R.id.comentarios_opc2_container)");
                this.commentsContainer2 = (RecyclerView) findViewById;
                findViewById = view.findViewById(R.id.comentarios_vegi_container);
                c.a(findViewById, "view.findViewById(R.id.comentarios_vegi_container)");
                this.commentsContainerVeg = (RecyclerView) findViewById;
                return view;
            }
            c.a();
            throw null;
        }
        c.a("inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache matters because the fragment instance can outlive its view and get a
        // new one from onCreateView.
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching on pause stops Firebase callbacks from updating a screen that is no longer in
        // the foreground.
        if (this.listening) {
            stopListening();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            // Keeps the soft keyboard hidden whenever the host window gains focus while this
            // fragment is resumed.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            return;
        }
        c.a();
        throw null;
    }

    /**
     * Replaces the adapter of each stored comment list with a new one keyed by the current label
     * text. onCreateView must have run first, otherwise the method ends in a throw naming the
     * missing container.
     */
    public final void setCommentAdapters() {
        RecyclerView recyclerView = this.commentsContainer1;
        if (recyclerView != null) {
            TextView opcao1Text = (TextView) _$_findCachedViewById(IdResources.opcao1_text);
            c.a((Object) opcao1Text, "opcao1_text");
            recyclerView.setAdapter(new CommentsAdapter(opcao1Text.getText().toString()));
            recyclerView = this.commentsContainer2;
            if (recyclerView != null) {
                TextView opcao2Text = (TextView) _$_findCachedViewById(IdResources.opcao2_text);
                c.a((Object) opcao2Text, "opcao2_text");
                recyclerView.setAdapter(new CommentsAdapter(opcao2Text.getText().toString()));
                recyclerView = this.commentsContainerVeg;
                if (recyclerView != null) {
                    TextView vegetarianoText = (TextView) _$_findCachedViewById(IdResources.vegetariano_text);
                    c.a((Object) vegetarianoText, "vegetariano_text");
                    recyclerView.setAdapter(new CommentsAdapter(vegetarianoText.getText().toString()));
                    return;
                }
                c.b("comentariosContainerVeg");
                throw null;
            }
            c.b("comentariosContainer2");
            throw null;
        }
        c.b("comentariosContainer1");
        throw null;
    }

    /**
     * State 1 shows only the no-connection text, state 2 only the no-data text, and any other
     * value only the content container. The progress bar is hidden after every state change.
     */
    public final void showState(int id) {
        switch (id) {
            case 1:
                TextView no_internet_text = (TextView) _$_findCachedViewById(IdResources.no_internet_text);
                c.a((Object) no_internet_text, "no_internet_text");
                no_internet_text.setVisibility(View.VISIBLE);
                TextView no_data_text = (TextView) _$_findCachedViewById(IdResources.no_data_text);
                c.a((Object) no_data_text, "no_data_text");
                no_data_text.setVisibility(View.INVISIBLE);
                LinearLayout avaliacao_container = (LinearLayout) _$_findCachedViewById(IdResources.avaliacao_container);
                c.a((Object) avaliacao_container, "avaliacao_container");
                avaliacao_container.setVisibility(View.INVISIBLE);
                break;
            case 2:
                TextView no_internet_text2 = (TextView) _$_findCachedViewById(IdResources.no_internet_text);
                c.a((Object) no_internet_text2, "no_internet_text");
                no_internet_text2.setVisibility(View.INVISIBLE);
                TextView no_data_text2 = (TextView) _$_findCachedViewById(IdResources.no_data_text);
                c.a((Object) no_data_text2, "no_data_text");
                no_data_text2.setVisibility(View.VISIBLE);
                LinearLayout avaliacao_container2 = (LinearLayout) _$_findCachedViewById(IdResources.avaliacao_container);
                c.a((Object) avaliacao_container2, "avaliacao_container");
                avaliacao_container2.setVisibility(View.INVISIBLE);
                break;
            default:
                TextView no_internet_text3 = (TextView) _$_findCachedViewById(IdResources.no_internet_text);
                c.a((Object) no_internet_text3, "no_internet_text");
                no_internet_text3.setVisibility(View.INVISIBLE);
                TextView no_data_text3 = (TextView) _$_findCachedViewById(IdResources.no_data_text);
                c.a((Object) no_data_text3, "no_data_text");
                no_data_text3.setVisibility(View.INVISIBLE);
                LinearLayout avaliacao_container3 = (LinearLayout) _$_findCachedViewById(IdResources.avaliacao_container);
                c.a((Object) avaliacao_container3, "avaliacao_container");
                avaliacao_container3.setVisibility(View.VISIBLE);
                break;
        }
        ProgressBar progress = this.progressLoad;
        if (progress != null) {
            progress.setVisibility(View.INVISIBLE);
        } else {
            c.b("progressLoad");
            throw null;
        }
    }

    public final void startListening() {
        // ruId is taken from the spinner's selected item id; for a selected id of 2 the listeners
        // attach to "RU-LOCAL/2/avaliacoes_s_com" and "RU-LOCAL/2/avaliacoes_c_com".
        if (!this.listening && !this.stopped) {
            Spinner ru = (Spinner) _$_findCachedViewById(IdResources.ru);
            c.a((Object) ru, "ru");
            this.ruId = String.valueOf(ru.getSelectedItemId());
            DatabaseReference dbVar = this.database;
            if (dbVar == null) {
                c.b("database");
                throw null;
            }
            dbVar.child(this.ruId).child("avaliacoes_s_com").addChildEventListener(this.sCommentsListener);
            dbVar = this.database;
            if (dbVar == null) {
                c.b("database");
                throw null;
            }
            dbVar.child(this.ruId).child("avaliacoes_c_com").addChildEventListener(this.cCommentsListener);
            // Set only after both listeners are attached, so onPause knows there is something to
            // detach.
            this.listening = true;
        }
    }

    /**
     * Detaches from the paths built with the stored ruId, which must match the ones used in
     * startListening. It requires onCreate to have set database; listening is cleared only after
     * both removals.
     */
    public final void stopListening() {
        DatabaseReference dbVar = this.database;
        if (dbVar != null) {
            dbVar.child(this.ruId).child("avaliacoes_c_com").removeEventListener(this.cCommentsListener);
            dbVar = this.database;
            if (dbVar != null) {
                dbVar.child(this.ruId).child("avaliacoes_s_com").removeEventListener(this.sCommentsListener);
                this.listening = false;
                return;
            }
            c.b("database");
            throw null;
        }
        c.b("database");
        throw null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The 200 ms delay lets the page finish becoming visible before the keyboard is hidden
            // and the dialog may be shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The fragment may have lost its activity during the delay, in which case
                    // nothing is done.
                    if (RatingFragment.this.getActivity() != null) {
                        RatingFragment.hideKeyboard(RatingFragment.this);
                        UserInfo userInfo = UserInfo.INSTANCE;
                        String[] fields = userInfo.readData();
                        if (fields == null) {
                            c.a();
                            throw null;
                        }
                        // Entry 5 is a one-time flag: cleared once the dialog has been shown
                        boolean showDialog = Boolean.parseBoolean(fields[5]);
                        if (showDialog) {
                            fields[5] = "false";
                            // The cleared flag is saved before the dialog is created.
                            userInfo.saveData(fields);
                        }
                        if (showDialog) {
                            FragmentActivity activity = RatingFragment.this.getActivity();
                            if (activity == null) {
                                c.a();
                                throw null;
                            }
                            c.a((Object) activity, "this.activity!!");
                            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                            c.a((Object) transaction, "this.activity!!.supportF\u2026anager.beginTransaction()");
                            new AvaliacoesDialogFragment().show(transaction, "dialog");
                        }
                    }
                }
            }, 200);
        }
        // The superclass is told about the visibility change after the delayed task is posted.
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end a
        // path.
        throw (T) thrown;
    }
}
