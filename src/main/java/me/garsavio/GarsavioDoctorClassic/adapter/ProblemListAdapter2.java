/*
 * Builds a conversation list on top of SectionedListAdapter. Post rows from the sections come
 * first, followed by three fixed rows for the advice summary, the satisfaction survey and the
 * disclaimer. getCount adds those three rows, and getView identifies them by their distance from
 * the end and hands every other position to the superclass. Whenever posts is non-empty, the code
 * treats the last section as the pending-posts section, and removePost, splitPosts, appendPosts
 * and addPost remove it and re-add it. Setting a summary makes the list start expanded, which cuts
 * the rows off at the first doctor post until the fold control clears the flag.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.api.request.SummaryText;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.model.ItemListener;
import me.garsavio.GarsavioDoctorClassic.model.Message2;
import me.garsavio.GarsavioDoctorClassic.model.SimpleMessage;
import me.garsavio.GarsavioDoctorClassic.navigation.HtmlTextUtil;
import me.garsavio.GarsavioDoctorClassic.navigation.ImageDecoder;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;

import org.json.JSONException;

public final class ProblemListAdapter2 extends SectionedListAdapter {
    /**
     * Receives clicks on the delete icon and the bubble through DeleteClickListener and
     * ReplyClickListener.
     */
    ItemListener actionListener;
    CYDoctorNetworkActivity activity;
    private View emptyView;
    /**
     * While true, getCount stops at the first doctor post. setSummary sets it and
     * FoldClickListener clears it.
     */
    boolean expanded;
    /**
     * The disclaimer row can only show when this is 3 or 5.
     */
    private int entryType;
    private String summaryDoctorName;
    private boolean loaded;
    ListView listView;
    private boolean pending;
    Survey survey;
    /**
     * Inflated once, then reused for every survey row.
     */
    private View satisfactionView;
    /**
     * Value 1 shows the survey's title and opens its URL on click; value 2 starts the suggestion
     * screen.
     */
    int surveyType;
    private boolean showSurvey;
    private String portraitUrl;
    String doctorName;
    private String doctorTitle;
    String doctorId;
    private boolean isGood;
    private boolean isRecommended;
    private String customDisclaimer;
    /**
     * Items of the pending section, which is expected to be the last section whenever this list is
     * non-empty.
     */
    private ArrayList<SimpleMessage> posts;
    /**
     * Posts moved here by splitPosts and marked read. The list is never reset except by
     * clearSections, so each split adds to it.
     */
    private ArrayList<SimpleMessage> answeredPosts;
    private SummaryText summary;
    private boolean showDisclaimer;
    private final int viewTypeCount = 3;
    private boolean useCustomDisclaimer;

    public final int getTypeCount() {
        return viewTypeCount;
    }

    public ProblemListAdapter2(CYDoctorNetworkActivity activity) {
        super(activity);
        this.loaded = false;
        this.pending = false;
        this.showSurvey = false;
        this.portraitUrl = null;
        this.doctorName = null;
        this.doctorTitle = null;
        this.doctorId = null;
        this.isGood = false;
        this.isRecommended = false;
        this.posts = new ArrayList();
        this.answeredPosts = new ArrayList();
        this.showDisclaimer = false;
        this.useCustomDisclaimer = false;
        this.expanded = false;
        this.activity = activity;
    }

    /**
     * Reads clinic_disclaimer_info from the daily request JSON and URL-decodes it, which turns '+'
     * into a space. A missing key throws JSONException and returns an empty string, and the empty
     * string hides the disclaimer row.
     */
    private String loadDisclaimer() {
        try {
            DailyRequestManager.getInstance(this.context);
            return URLDecoder.decode(DailyRequestManager.getDailyRequest().getString("clinic_disclaimer_info"));
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Binds one post row. A recycled view is kept only when its id matches the post's container
     * type: user_post for 49, doc_post for 67, empty_view for 119. Otherwise a new layout is
     * inflated and a PostViewHolder is stored in its tag. Content is then bound by item type: 49
     * is HTML text, 67 an image, 119 audio. Doctor rows (container 67) also fill the portrait area
     * from the adapter's doctor fields.
     */
    @Override
    public final View getItemView(Object data, View convertView, ViewGroup parent) {
        Message2 post = (Message2) data;
        // Example: a doc_post view passed in for a container-49 post fails all three checks and is
        // dropped.
        if (convertView == null || !(convertView.getId() == R.id.user_post && post.getContainerType() == 49)) {
            if (convertView == null || !(convertView.getId() == R.id.doc_post && post.getContainerType() == 67)) {
                if (convertView == null || !(convertView.getId() == R.id.empty_view && post.getContainerType() == 119)) {
                    convertView = null;
                } else {
                    return convertView;
                }
            }
        }
        if (convertView == null) {
            View createView;
            // Container-119 rows are a bare empty_view with no holder. Returning here skips all
            // binding below, the same as the reuse return above.
            if (post.getContainerType() == 119) {
                return this.inflater.inflate(R.layout.empty_view, parent, false);
            }
            // Container 67 gets the doctor layout; every other value, not only 49, gets the user
            // layout.
            if (post.getContainerType() == 67) {
                createView = this.inflater.inflate(R.layout.problem_doc_post_list_view, parent, false);
            } else {
                createView = this.inflater.inflate(R.layout.problem_user_post_list_view, parent, false);
            }
            PostViewHolder holder = new PostViewHolder(this);
            holder.contentView = (TextView) createView.findViewById(R.id.content);
            holder.imageView = (WebImageView) createView.findViewById(R.id.image_view);
            holder.deleteView = (ImageView) createView.findViewById(R.id.delete);
            holder.tagView = (TextView) createView.findViewById(R.id.tag);
            holder.bubbleView = createView.findViewById(R.id.bubble);
            createView.setTag(holder);
            convertView = createView;
        }
        // Only layouts that carry a holder get this far, because empty views return earlier.
        PostViewHolder viewHolder = (PostViewHolder) convertView.getTag();
        if (post.getItemType() == 49) {
            if (viewHolder.imageView != null) {
                viewHolder.imageView.setVisibility(View.GONE);
            }
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setText(Html.fromHtml(post.getText()));
            viewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // This rewraps the already rendered text, so it must come after the fromHtml call. The
            // long-click copy below works on the raw HTML, not on this text.
            viewHolder.contentView.setText(HtmlTextUtil.withClickableUrls(this.activity, viewHolder.contentView.getText()));
            if (viewHolder.tagView != null) {
                viewHolder.tagView.setVisibility(View.GONE);
            }
            viewHolder.contentView.setOnLongClickListener(new LinkCopyListener(this, post.getText()));
        } else if (post.getItemType() == 67) {
            if (viewHolder.imageView != null) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                // Interactive posts show a placeholder and then load a thumbnail from the
                // ApiConfig path through ImageLoader. Other posts decode the file locally.
                if (post.isInteractive()) {
                    viewHolder.imageView.setImageResource(R.drawable.default_thumb);
                    viewHolder.imageView.setUrl(ApiConfig.getThumbnailPath(post.getFile()));
                    ImageLoader.getInstance(this.context).display(viewHolder.imageView);
                } else {
                    viewHolder.imageView.setImageBitmap(ImageDecoder.decode(post.getFile()));
                }
            }
            viewHolder.contentView.setVisibility(View.VISIBLE);
            // For image posts the text is set as is, without HTML parsing.
            viewHolder.contentView.setText(post.getText());
            if (viewHolder.tagView != null) {
                viewHolder.tagView.setVisibility(View.GONE);
            }
        } else if (post.getItemType() == 119) {
            if (viewHolder.imageView != null) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setImageResource(R.drawable.voice_mic);
            }
            viewHolder.contentView.setVisibility(View.VISIBLE);
            // The audio label depends on the container: doctor rows get the reply string and other
            // rows the post string. The post's own text goes to the tag view.
            if (post.getContainerType() == 67) {
                viewHolder.contentView.setText(R.string.audio_reply);
            } else {
                viewHolder.contentView.setText(R.string.audio_post);
            }
            if (viewHolder.tagView != null) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setText(post.getText());
            }
        }
        // The delete icon shows only for unread posts. Its listener, like the bubble's, is bound
        // again on every call so that a recycled row acts on the current post.
        ImageView imageView = viewHolder.deleteView;
        if (imageView != null) {
            imageView.setOnClickListener(new DeleteClickListener(this, post));
            if (!post.isUnread()) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
        if (viewHolder.bubbleView != null) {
            viewHolder.bubbleView.setOnClickListener(new ReplyClickListener(this, post));
        }
        // Doctor rows look up the portrait views directly instead of through the holder; a layout
        // with no portrait view skips this block.
        if (post.getContainerType() == 67) {
            WebImageView webImageView = (WebImageView) convertView.findViewById(R.id.portrait);
            View portraitArea = convertView.findViewById(R.id.portrait_area);
            TextView doctorNameView = (TextView) convertView.findViewById(R.id.doctor_name);
            TextView doctorTitleView = (TextView) convertView.findViewById(R.id.doctor_title);
            ImageView iconTop = (ImageView) convertView.findViewById(R.id.doc_icon_top);
            ImageView iconBottom = (ImageView) convertView.findViewById(R.id.doc_icon_bottom);
            if (webImageView != null) {
                // When there is no doctor name, the whole portrait area is hidden.
                if (TextUtils.isEmpty(this.doctorName)) {
                    portraitArea.setVisibility(View.GONE);
                } else {
                    doctorTitleView.setText(this.doctorTitle);
                    doctorNameView.setText(this.doctorName);
                    // With both flags, both icons show. Recommended alone shows the bottom icon
                    // with its layout drawable. Good alone switches the bottom icon to is_good.
                    if (this.isGood && this.isRecommended) {
                        iconTop.setVisibility(View.VISIBLE);
                        iconBottom.setVisibility(View.VISIBLE);
                    } else if (this.isRecommended && !this.isGood) {
                        iconBottom.setVisibility(View.VISIBLE);
                    } else if (this.isGood && !this.isRecommended) {
                        iconBottom.setImageResource(R.drawable.is_good);
                        iconBottom.setVisibility(View.VISIBLE);
                    }
                    portraitArea.setVisibility(View.VISIBLE);
                    webImageView.reset();
                    webImageView.setUrl(this.portraitUrl);
                    ImageLoader.getInstance(this.context).display(webImageView);
                    portraitArea.setOnClickListener(new DoctorClickListener(this));
                }
            }
        }
        return convertView;
    }

    /**
     * Rebuilds the pending section without the first post whose code matches msg's. If nothing
     * matches, the section is re-added unchanged. If the last post is removed, no section is
     * re-added.
     */
    public final void removePost(SimpleMessage msg) {
        int i = 0;
        if (this.posts.size() > 0) {
            // This runs before the list changes, because the size check is what says a pending
            // section exists to remove.
            removeSection(this.sections.getSectionCount() - 1);
        }
        while (i < this.posts.size()) {
            if (this.posts.get(i).getCode() == msg.getCode()) {
                this.posts.remove(i);
                break;
            }
            i++;
        }
        if (this.posts.size() > 0) {
            addSection("未提交的提问", this.posts);
        }
        notifyDataSetChanged();
    }

    /**
     * Moves posts of item type 49, or with a non-empty label, into answeredPosts and marks each as
     * read; the rest stay pending. Example: pending [text, labelled image, image] leaves [image]
     * pending and adds the other two to answered. It does not call notifyDataSetChanged itself.
     */
    public final void splitPosts() {
        if (this.posts.size() > 0) {
            // These removals assume the pending section is last and the answered section sits
            // directly before it.
            removeSection(this.sections.getSectionCount() -1);
        }
        if (this.answeredPosts.size() > 0) {
            removeSection(this.sections.getSectionCount() -1);
        }
        ArrayList<SimpleMessage> refreshed = new ArrayList();
        int i = 0;
        while (i < this.posts.size()) {
            SimpleMessage message = this.posts.get(i);
            if (message.getItemType() == 49 || !TextUtils.isEmpty(message.getLabel())) {
                message.markRead();
                this.answeredPosts.add(message);
            } else {
                refreshed.add(message);
            }
            i++;
        }
        if (this.answeredPosts.size() > 0) {
            // The answered section is added before the pending one, so the pending section stays
            // last.
            addSection("刚刚", this.answeredPosts);
        }
        this.posts = refreshed;
        if (this.posts.size() > 0) {
            addSection("未提交的提问", this.posts);
        }
    }

    /**
     * Also empties both backing lists, so the next addPost or appendPosts finds no pending section
     * to remove.
     */
    @Override
    public final void clearSections() {
        super.clearSections();
        this.posts.clear();
        this.answeredPosts.clear();
    }

    public final void setActionListener(ItemListener listener) {
        this.actionListener = listener;
    }

    public final void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public final void setShowDisclaimer(boolean show) {
        this.showDisclaimer = show;
    }

    public final void setGood(boolean isGood) {
        this.isGood = isGood;
    }

    public final void setRecommended(boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public final void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public final void setDoctorName(String name) {
        this.doctorName = name;
    }

    public final void setDoctorId(String id) {
        this.doctorId = id;
    }

    public final void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    /**
     * Adds msgs to the pending list and re-adds the section. Unlike removePost, it adds the
     * section even when the list ends up empty.
     */
    public final void appendPosts(ArrayList<SimpleMessage> msgs) {
        if (this.posts.size() > 0) {
            removeSection(this.sections.getSectionCount() -1);
        }
        this.posts.addAll(msgs);
        addSection("未提交的提问", this.posts);
        notifyDataSetChanged();
    }

    public final ArrayList<SimpleMessage> getPosts() {
        return this.posts;
    }

    /**
     * Appends one post and rebuilds the pending section at the end of the list.
     */
    public final void addPost(SimpleMessage msg) {
        if (this.posts.size() > 0) {
            removeSection(this.sections.getSectionCount() -1);
        }
        this.posts.add(msg);
        addSection("未提交的提问", this.posts);
        notifyDataSetChanged();
    }

    /**
     * A non-null summary starts the list expanded, that is, cut off at the first doctor post. A
     * null summary shows every row.
     */
    public final void setSummary(SummaryText summary) {
        this.summary = summary;
        if (this.summary != null) {
            this.expanded = true;
        } else {
            this.expanded = false;
        }
    }

    public final void setSummaryDoctorName(String summaryDoctorName) {
        this.summaryDoctorName = summaryDoctorName;
    }

    public final void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public final void setShowSurvey(boolean showSurvey) {
        this.showSurvey = showSurvey;
    }

    public final void setSurveyType(int surveyType) {
        this.surveyType = surveyType;
    }

    public final void setCustomDisclaimer(String disclaimer) {
        this.customDisclaimer = disclaimer;
    }

    public final void setUseCustomDisclaimer(boolean useCustom) {
        this.useCustomDisclaimer = useCustom;
    }

    public final void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Always adds three trailing rows: the summary at count-3, the survey at count-2 and the
     * disclaimer at count-1. When expanded, the rows end at the first item that is a Message2 with
     * container type 67. For example, with a doctor post at index 2 the count is 3 + 3 = 6.
     */
    @Override
    public final int getCount() {
        int i = 0;
        int insertedExtra = 3;
        int count;
        if (this.expanded) {
            while (i < super.getCount()) {
                Object message = getItem(i);
                if (!(message instanceof Message2) || ((Message2) message).getContainerType() != 67) {
                    i++;
                } else {
                    count = i + 1;
                    return count + insertedExtra;
                }
            }
            // no doctor post found: only the first item is counted
            count = 1;
            return count + insertedExtra;
        }
        count = this.sections.getTotalCount();
        return count + insertedExtra;
    }

    @Override
    public final Object getItem(int position) {
        return this.sections.getItem(position);
    }

    /**
     * Only the survey row is enabled. Post rows handle their clicks through their own listeners.
     */
    @Override
    public final boolean isEnabled(int position) {
        return position == getCount() -2;
    }

    /**
     * Fixed rows are matched from the end of the list, so these checks must come before the
     * handoff to the superclass.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View result;
        if (position == getCount() -1) {
            result = this.inflater.inflate(R.layout.clinic_disclaimer_info_view, null);
            // The disclaimer row is inflated again on every call. It stays hidden unless the entry
            // type is 3 or 5, the sections hold at least one row, and showDisclaimer is set.
            if ((this.entryType != 5 && this.entryType != 3) || this.sections.getTotalCount() == 0 || !this.showDisclaimer) {
                result.setVisibility(View.GONE);
            } else {
                String disclaimerString = loadDisclaimer();
                // The custom disclaimer is used only when the loaded text is non-empty; empty
                // loaded text hides the row either way.
                if (disclaimerString == null || disclaimerString.equals("")) {
                    result.setVisibility(View.GONE);
                } else {
                    TextView textView = (TextView) result.findViewById(R.id.clinic_disclaimer_info_textView);
                    if (!this.useCustomDisclaimer) {
                        textView.setText(disclaimerString);
                    } else {
                        textView.setText(this.customDisclaimer);
                    }
                }
                // The assess listener is attached even when the row was hidden for empty text.
                result.findViewById(R.id.assess_view).setOnClickListener(new AssessCloseListener(this));
            }
            return result;
        } else if (position == getCount() -2) {
            if (this.showSurvey) {
                if (this.satisfactionView == null) {
                    this.satisfactionView = this.inflater.inflate(R.layout.satisfaction_survey_simple_view, null);
                }
                TextView title = (TextView) this.satisfactionView.findViewById(R.id.title);
                // The survey's own title shows only under the same conditions
                // SatisfactionClickListener needs to open its URL; otherwise a fixed
                // satisfaction-survey heading is used.
                if (this.surveyType != 1 || this.survey == null || TextUtils.isEmpty(this.survey.url)) {
                    title.setText("用户满意度调查");
                } else {
                    title.setText(this.survey.title);
                }
                this.satisfactionView.setOnClickListener(new SatisfactionClickListener(this));
                return this.satisfactionView;
            }
            // When showSurvey is off, this row is a cached empty view.
            if (this.emptyView == null) {
                this.emptyView = this.inflater.inflate(R.layout.empty_view, null);
            }
            return this.emptyView;
        } else if (position == getCount() -3) {
            // The summary layout is inflated before the check, so a missing summary or an empty
            // title throws it away and returns an empty view.
            result = this.inflater.inflate(R.layout.problem_summary_view, null);
            if (this.summary == null || TextUtils.isEmpty(this.summary.title)) {
                return this.inflater.inflate(R.layout.empty_view, null);
            }
            result.setVisibility(View.VISIBLE);
            TextView foldView = (TextView) result.findViewById(R.id.fold);
            result.findViewById(R.id.content_layout);
            foldView.setOnClickListener(new FoldClickListener(this));
            // The fold control appears only while the list is expanded, and clicking it clears the
            // flag through FoldClickListener.
            if (!this.expanded) {
                foldView.setVisibility(View.GONE);
            }
            ((TextView) result.findViewById(R.id.title_info)).setText(this.summaryDoctorName + "医生的建议总结");
            TextView title2 = (TextView) result.findViewById(R.id.title);
            title2.setText(this.summary.title);
            title2.getPaint().setFakeBoldText(true);
            ((TextView) result.findViewById(R.id.content)).setText(this.summary.content);
            return result;
        } else {
            // A header that directly follows an assess item (container 119) is drawn as an assess
            // row, with the header's value as its time. This applies only past position 1.
            if (this.sections.isHeaderPosition(position) && position > 1) {
                Object preItem = getItem(position - 1);
                if (preItem instanceof Message2 && ((Message2) preItem).getContainerType() == 119) {
                    // A recycled view is reused only if it is already an assess row.
                    if (convertView != null && convertView.getId() != R.id.assess_post) {
                        convertView = null;
                    }
                    // Header items are expected to be Strings.
                    String time = (String) getItem(position);
                    if (convertView == null) {
                        convertView = this.inflater.inflate(R.layout.problem_assess_post_list_view, parent, false);
                    }
                    ((TextView) convertView.findViewById(R.id.time)).setText(time);
                    return convertView;
                }
            }
            // Every other row is drawn by the superclass.
            return super.getView(position, convertView, parent);
        }
    }
}
