/*
 * Maps inflated layout resources to typed binding classes for eleven fragment layouts. When a
 * layout is bound, getDataBinder turns its resource id into a small index from 1 to 11 through
 * layoutIdMap. It then checks the root view's tag against the expected "layout/<name>_0" string
 * and builds the matching binding. getLayoutId goes the other way, from a tag string to a resource
 * id, through tagLayoutIds. collectDependencies adds the library's base-adapter mapper alongside
 * this one. Both tables are filled once in static initialisers and are only read afterwards in
 * this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.core.databinding.FragmentBulletinBinding;
import app.core.databinding.FragmentChapterBinding;
import app.core.databinding.FragmentChapterDetailBinding;
import app.core.databinding.FragmentClubInfoBinding;
import app.core.databinding.FragmentEventBinding;
import app.core.databinding.FragmentGalleryBinding;
import app.core.databinding.FragmentGalleryImageBinding;
import app.core.databinding.FragmentGratitudeBinding;
import app.core.databinding.FragmentKonnectBinding;
import app.core.databinding.FragmentReferralBinding;
import app.core.databinding.FragmentRosterBinding;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rotary.trichur.R;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so indexes start at 1 and 0 means the layout
   * is not handled here.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(11);

  static {
    layoutIdMap.put(R.layout.fragment_bulletin, 1);
    layoutIdMap.put(R.layout.fragment_chapter, 2);
    layoutIdMap.put(R.layout.fragment_chapter_detail, 3);
    layoutIdMap.put(R.layout.fragment_club_info, 4);
    layoutIdMap.put(R.layout.fragment_event, 5);
    layoutIdMap.put(R.layout.fragment_gallery, 6);
    layoutIdMap.put(R.layout.fragment_gallery_image, 7);
    layoutIdMap.put(R.layout.fragment_gratitude, 8);
    layoutIdMap.put(R.layout.fragment_konnect, 9);
    layoutIdMap.put(R.layout.fragment_referral, 10);
    layoutIdMap.put(R.layout.fragment_roster, 11);
  }

  /**
   * Keys are the tag strings a bound root view carries, each mapped to the same layout resource
   * listed in layoutIdMap.
   */
  private static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(11);

  static {
    tagLayoutIds.put("layout/fragment_bulletin_0", R.layout.fragment_bulletin);
    tagLayoutIds.put("layout/fragment_chapter_0", R.layout.fragment_chapter);
    tagLayoutIds.put("layout/fragment_chapter_detail_0", R.layout.fragment_chapter_detail);
    tagLayoutIds.put("layout/fragment_club_info_0", R.layout.fragment_club_info);
    tagLayoutIds.put("layout/fragment_event_0", R.layout.fragment_event);
    tagLayoutIds.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
    tagLayoutIds.put("layout/fragment_gallery_image_0", R.layout.fragment_gallery_image);
    tagLayoutIds.put("layout/fragment_gratitude_0", R.layout.fragment_gratitude);
    tagLayoutIds.put("layout/fragment_konnect_0", R.layout.fragment_konnect);
    tagLayoutIds.put("layout/fragment_referral_0", R.layout.fragment_referral);
    tagLayoutIds.put("layout/fragment_roster_0", R.layout.fragment_roster);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.fragment_event gives 5, while an id absent from the table gives 0,
    // which skips the switch and falls through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag fails loudly instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag string; any other tag throws
      // IllegalArgumentException that quotes the received value, so a view inflated from a
      // different layout is rejected.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/fragment_bulletin_0".equals(tag)) {
            return new FragmentBulletinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bulletin is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_chapter_0".equals(tag)) {
            return new FragmentChapterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chapter is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_chapter_detail_0".equals(tag)) {
            return new FragmentChapterDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chapter_detail is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_club_info_0".equals(tag)) {
            return new FragmentClubInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club_info is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_event_0".equals(tag)) {
            return new FragmentEventBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_gallery_image_0".equals(tag)) {
            return new FragmentGalleryImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_image is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_gratitude_0".equals(tag)) {
            return new FragmentGratitudeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gratitude is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_konnect_0".equals(tag)) {
            return new FragmentKonnectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_konnect is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_referral_0".equals(tag)) {
            return new FragmentReferralBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_roster_0".equals(tag)) {
            return new FragmentRosterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roster is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts this mapper does not index, leaving them to other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A tag this class does not know gives 0.
    Integer layoutId = tagLayoutIds.get(tag);
    // Unboxing happens only after the null check, so a missing key cannot throw here.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables, so 0 ("_all") is the only binding id.
    return localId == 0 ? "_all" : null;
  }
}
