/*
 * Lists the cached profiles, except those with pid "0" or "1", in a RecyclerView built in code:
 * adult-level profiles first with a live admin switch, then the others greyed out and read-only,
 * then an invisible 96 dp spacer row. Toggling a switch calls startRoleUpdate, which overlays a
 * new ProgressFragment holding a RoleUpdateTask and disables the toolbar buttons, the open button
 * and the visible switches. The task's onPostExecute reloads the list from the cache on failure
 * and re-enables the controls in both cases. A separate button launches the companion app when a
 * launch intent exists, or else opens its store listing; Done calls UiHelper.prepareFinish and
 * finishes.
 */
package com.telleria.circlehome.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.circlehome.logic.FilterTaskBase;
import com.telleria.circlehome.logic.UpdateRoleTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.utils.AppLog;
import com.telleria.circlehome.utils.EnvConfig;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class MyCircleAdminsActivity extends BaseActivity2 {
  private static final String TAG = MyCircleAdminsActivity.class.getCanonicalName();

  private RecyclerView recyclerView;
  private ProfileAdapter adapter;
  private RelativeLayout layoutContainer;
  /**
   * Most recent role task; replaced on every toggle.
   */
  private FilterTaskBase roleTask;
  /**
   * Current progress overlay, kept so startRoleUpdate can remove it in the same transaction that
   * adds the next one.
   */
  private ProgressFragment fragment;
  private Button openButton;

  @Override
  protected void setupToolbar() {
    setActionBarConfig(new ActionBarBuilder().setRightButtonText(R.string.done));
    setToolbarColor(R.color.mycircle_red);

    leftButton.setOnClickListener(new View.OnClickListener() {

      public void onClick(View view) {
        onBackPressed();
      }
    });

    rightButton.setOnClickListener(new View.OnClickListener() {

      public void onClick(View view) {
        UiHelper.prepareFinish((androidx.appcompat.app.AppCompatActivity) MyCircleAdminsActivity.this);
        finish();
      }
    });
  }

  /** Updates a profile to the specified role. */
  private class RoleUpdateTask extends UpdateRoleTask {

    RoleUpdateTask(Context context, String callerpid, String newrole, String oldrole) {
      super(context, callerpid, newrole, oldrole);
    }

    @Override
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      // On success nothing is reloaded: the switch keeps the position the user set, and the
      // profiles are not re-read from the cache here.
      if (!success) {
        // On failure, reload so the switches show the unchanged roles.
        adapter.loadItems();
        adapter.notifyDataSetChanged();
      }
      // Runs on both outcomes, undoing the setControlsEnabled(false) made in startRoleUpdate.
      setControlsEnabled(true);
    }
  }

  /** Helper for RoleUpdateTask. */
  private void setControlsEnabled(boolean enabled) {
    leftButton.setEnabled(enabled);
    rightButton.setEnabled(enabled);
    // The open button is made unclickable rather than disabled; switches change only in rows
    // currently attached to the list, because setHolderClickable walks the RecyclerView's
    // children.
    openButton.setClickable(enabled);
    adapter.setHolderClickable(enabled);
  }

  /** Starts the role update and shows a progress indicator. */
  private void startRoleUpdate(String pid, String newrole, String oldrole) {
    Context applicationContext = getApplicationContext();

    roleTask = new RoleUpdateTask(applicationContext, pid, newrole, oldrole);
    // The previous overlay, if any, is removed in the same transaction that adds the new one, so
    // overlays from earlier toggles do not pile up over android.R.id.content.
    ProgressFragment oldFragment = fragment;
    fragment = new ProgressFragment(roleTask);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction()
            .setCustomAnimations(R.anim.frag_fadein, R.anim.frag_fadeout);
    if (oldFragment != null) {
      ft.remove(oldFragment);
    }
    ft.add(android.R.id.content, fragment).commit();
    setControlsEnabled(false);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_mycircleadmins;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLog.info(TAG, "onCreate");
    layoutContainer = (RelativeLayout)findViewById(R.id.mycircleroleslistcontainer);
    openButton = (Button)findViewById(R.id.btnOpenApp);

    final Context applicationContext = getApplicationContext();
    // Computed once for the label; the click handler asks for the launch intent again, so the
    // action follows what is installed at tap time even if the label no longer matches.
    final boolean isInstalled = EnvConfig.getMyCircleLaunchIntent(applicationContext) != null;
    openButton.setText(isInstalled ? R.string.openmycircle : R.string.installmycircle);
    openButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = EnvConfig.getMyCircleLaunchIntent(getApplicationContext());
        // With no launch intent, a view intent for the store listing is used; otherwise the launch
        // intent gets the launcher category and NEW_TASK, and setFlags replaces any flags it
        // already carried.
        if (i == null) {
          i = new Intent(Intent.ACTION_VIEW);
          i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tornevan.mycircle"));
        } else {
          i.addCategory(Intent.CATEGORY_LAUNCHER);
          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(i);
      }
    });

    // The list is created in code and added to the container, filling it in both directions.
    recyclerView = new RecyclerView(applicationContext);
    // The adapter keeps this RecyclerView for setHolderClickable and loads its items in its
    // constructor, so data exists before the first layout.
    adapter = new ProfileAdapter(recyclerView);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(applicationContext));

    RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutContainer.addView(recyclerView, llp);
  }

  @Override
  protected void onResume() {
    super.onResume();
    AppLog.info(TAG, "onResume");
    UiHelper.setStatusBarColor(MyCircleAdminsActivity.this, ContextCompat.getColor(getApplicationContext(),R.color.statusbarmycircle_red));
  }

  @Override
  public void onBackPressed() {
    // Only delegates to the superclass; the left toolbar button routes here.
    super.onBackPressed();
  }

  /**
   * Adapter for the list of profiles and their MyCircle roles.
   */
  public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.RoleViewHolder> {

    /**
     * viewType 0 is an adult-level profile with a working switch, 1 a read-only row, and 2 the
     * trailing spacer whose profile is null.
     */
    public class RoleItem {
      public RoleItem(CircleProfile p, int t) {
        profile = p;
        viewType = t;
      }

      public CircleProfile profile;
      public int viewType;
    }

    private ArrayList<RoleItem> items;
    private RecyclerView recyclerView;

    public ProfileAdapter(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
      loadItems();
    }

    /**
     * Rebuilds items from the cached profiles; the existing list is cleared and refilled rather
     * than replaced, so the same ArrayList instance is kept across reloads.
     */
    public void loadItems() {
      final CacheMediator cm = CacheMediator.getInstance();
      final List<CircleProfile> profiles = cm.getCachedProfiles();
      ArrayList<RoleItem> addedItems = items;
      if (addedItems == null) {
        addedItems = new ArrayList<RoleItem>();
      } else {
        addedItems.clear();
      }

      for (CircleProfile p : profiles) {
        String pid = p.getPid();
        // The constant-first equals keeps a null pid from throwing here, and such a profile is
        // kept in the list.
        if (!("0".equals(pid) || "1".equals(pid))) {
          // Skip the profiles with pid 0 and 1.
          boolean isAdmin = p.isAdultLevel();
          // The row type follows isAdultLevel, not the current role; the switch position comes
          // from isMyCircleAdmin at bind time.
          int viewType = isAdmin ? 0 : 1;
          addedItems.add(new RoleItem(p,viewType));
          AppLog.info(TAG, "displayData " + p.getName() + "=" + p.getRole());
        }
      }
      // Sort adults first, then by profile ID.
      Collections.sort(addedItems, new Comparator<RoleItem>() {
        public int compare(RoleItem i, RoleItem i2) {
          return compareItems(i, i2);
        }

        public int compareItems(RoleItem i, RoleItem j) {
          int retval;
          CircleProfile p = i.profile;
          CircleProfile p2 = j.profile;

          // Put adults on the top.
          boolean isAdmin = p.isAdultLevel();
          boolean isAdmin2 = p2.isAdultLevel();
          if (isAdmin && !isAdmin2) {
            retval = -1;
          } else if (!isAdmin && isAdmin2) {
            retval = 1;
          } else {
            // Same adult level.

            int pid = p.getPidAsInt();
            int pid2 = p2.getPidAsInt();
            if (pid > pid2) {
              retval = 1;
            } else if (pid == pid2) {
              retval = 0;
            } else {
              retval = -1;
            }
          }
          return retval;
        }
      });

      // Appended after sorting, so it is always the last row and the comparator never sees its
      // null profile.
      RoleItem header = new RoleItem(null, 2);
      addedItems.add(header);

      items = addedItems;
    }

    // Provide a reference to the views for each data item
    public class RoleViewHolder extends RecyclerView.ViewHolder {
      public ImageView avatarView;
      public TextView initialView;
      public TextView nameView;
      public TextView deviceCountView;
      public SwitchCompat adminSwitch;

      public RoleViewHolder(View v) {
        super(v);
        avatarView = (ImageView)v.findViewById(R.id.imgMyCircleProfileIcon);
        initialView = (TextView)v.findViewById(R.id.txtInitialDevice);
        nameView = (TextView)v.findViewById(R.id.txtProfileName);
        deviceCountView = (TextView)v.findViewById(R.id.txtDeviceCount);
        adminSwitch = (SwitchCompat)v.findViewById(R.id.switchAdmin);
      }
    }

    public class HeaderViewHolder extends RoleViewHolder {
      public HeaderViewHolder(View v) {
        super(v);
        // Hidden but still laid out, so it leaves a blank band at the end of the list.
        v.setVisibility(View.INVISIBLE);
      }
    }

    public class SwitchViewHolder extends RoleViewHolder {
      public SwitchViewHolder(View v) {
        super(v);
        // checkedListener is declared below but is already assigned here, because field
        // initializers run right after super(v) and before the rest of this constructor.
        adminSwitch.setOnCheckedChangeListener(checkedListener);
      }

      CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          AppLog.info(TAG, "onCheckedChanged isChecked " + isChecked);
          // The position is looked up at toggle time, so a recycled holder acts on whichever item
          // it is currently bound to.
          final int pos = getAdapterPosition();
          final RoleItem item = items.get(pos);

          final CircleProfile p = item.profile;
          String oldRole = p.getRole();
          // The old role is the profile's stored role and the new one follows the switch, so
          // switching off requests standard.
          String newRole = isChecked ? "administrator" : "standard";
          startRoleUpdate(p.getPid(), newRole, oldRole);
        }
      };
    }

    public class ReadOnlyViewHolder extends RoleViewHolder {
      ReadOnlyViewHolder(View v) {
        super(v);

        // Read-only rows are unchecked, disabled and half transparent once at creation;
        // onBindViewHolder never touches their switch, so these settings hold through recycling.
        adminSwitch.setChecked(false);
        adminSwitch.setEnabled(false);
        setContentAlpha(0.5f);
      }
      public void setContentAlpha(float alpha) {
        initialView.setAlpha(alpha);
        avatarView.setAlpha(alpha);
        nameView.setAlpha(alpha);
        deviceCountView.setAlpha(alpha);
      }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
      // Zero when items is null, though the constructor always loads them.
      return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
      return items.get(position).viewType;
    }

    // Creates the holder for the given view type.
    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = getLayoutInflater();
      final RoleViewHolder vh;
      // Types 0 and 1 share a row layout and differ only in holder class; type 2 uses the header
      // layout at a fixed 96 dp height; any other type throws.
      if (viewType == 0) {
        final View v = inflater.inflate(R.layout.item_mycircle_role, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        vh = new SwitchViewHolder(v);
      } else if (viewType == 1) {
        final View v = inflater.inflate(R.layout.item_mycircle_role, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        vh = new ReadOnlyViewHolder(v);
      } else if (viewType == 2) {
        final View v = inflater.inflate(R.layout.item_filterlistheader, parent, false);
        final int heightPx = (int)UiHelper.dpToPx(getApplicationContext(), 96);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, heightPx));
        vh = new HeaderViewHolder(v);
      } else {
        throw new IllegalStateException("Unrecognized viewtype=" + viewType);
      }
      return vh;
    }

    // This is invoked by the layout manager
    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position) {
      int viewType = getItemViewType(position);

      final Context applicationContext = getApplicationContext();
      boolean isMyCircleAdmin;
      // The spacer has no profile, so it skips all binding.
      if (viewType != 2) {
        final CircleProfile p = items.get(position).profile;
        switch (viewType) {
          case 0:
            isMyCircleAdmin = p.isMyCircleAdmin();
            AppLog.info(TAG, "onBindViewHolder pos=" + position + ", isMyCircleAdmin=" + isMyCircleAdmin);
            if (holder instanceof SwitchViewHolder) {
              final SwitchViewHolder sholder = (SwitchViewHolder)holder;
              // The listener is detached while the switch is set from isMyCircleAdmin; otherwise
              // setChecked on a recycled row would fire onCheckedChanged and start a role update
              // nobody asked for.
              sholder.adminSwitch.setOnCheckedChangeListener(null);
              sholder.adminSwitch.setChecked(isMyCircleAdmin);
              sholder.adminSwitch.setOnCheckedChangeListener(sholder.checkedListener);
            }
            break;
          default:
            // viewType == 1: not adult level. Not toggled.
            break;
        }

        final String profileName = p.getName();
        holder.nameView.setText(profileName);
        holder.deviceCountView.setText(describeDeviceCount(p.getDeviceCount()));
        holder.initialView.setText(p.getInitial());
        // Photo order is the cached bitmap for the pid, then the profile's own bitmap. Each branch
        // sets both the image and the initial's visibility, so a recycled row never keeps the
        // previous profile's picture.
        Bitmap bm = CacheMediator.getInstance().getCachedPhotoBitmap(p.getPid());
        if (bm == null) {
          // No cached photo: show the initial letter if there is no photo either.
          AppLog.info(TAG, "cachedProfilePhoto == null");
          Bitmap photo = p.getPhotoBitmap();
          if (photo == null) {
            AppLog.info(TAG, "No photo bitmap for " + profileName);
            holder.avatarView.setImageDrawable(null);
            holder.initialView.setVisibility(View.VISIBLE);
          } else {
            holder.avatarView.setImageDrawable(
              UiHelper.createProfileDrawable(applicationContext, p.getPhotoBitmap(), p));
            holder.initialView.setVisibility(View.INVISIBLE);
          }
        } else {
          holder.avatarView.setImageDrawable(
                    UiHelper.createProfileDrawable(applicationContext, bm, p));
          holder.initialView.setVisibility(View.INVISIBLE);
        }
        // Padding of 4 dp is applied on every bind, with the background taken from the profile's
        // age category.
        int px = (int)UiHelper.dpToPx(applicationContext, 4);
        holder.avatarView.setPadding(px, px, px, px);
        final int flatResIdForAgeCategory = p.getFlatResIdForAgeCategory(getResources());
        holder.avatarView.setBackgroundResource(flatResIdForAgeCategory);
      }
    }

    private void setHolderClickable(boolean enabled) {
      // Only views currently attached to the RecyclerView are visited and only switch rows change;
      // read-only switches stay disabled either way.
      final int childCount = recyclerView.getChildCount();
      for (int i = 0; i < childCount; ++i) {
        final View child = recyclerView.getChildAt(i);
        final RoleViewHolder h = (RoleViewHolder)recyclerView.getChildViewHolder(child);
        if (h instanceof SwitchViewHolder) {
          ((SwitchViewHolder) h).adminSwitch.setClickable(enabled);
        }
      }
    }

    /**
     * Only exactly 1 takes the singular word: 1 gives "1 " plus device_lc, while 0 or 3 give the
     * count, a space and devices_lc.
     */
    private String describeDeviceCount(int deviceCount) {
      final StringBuilder sb = new StringBuilder();
      sb.append(deviceCount).append(" ");
      if (deviceCount == 1) {
        sb.append(getString(R.string.device_lc));
      } else {
        sb.append(getString(R.string.devices_lc));
      }
      return sb.toString();
    }

  }

}
