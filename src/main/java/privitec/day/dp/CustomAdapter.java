/*
 * Supplies the grid cells for a list of image URI strings. Each cell shows the image parsed from
 * its string under a fixed label, and tapping a cell opens the fullimage activity with that same
 * string in the "uri" extra. getCount follows the list's size, and getItem and getItemId both
 * return the position itself.
 */
package privitec.day.dp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> uris;
    private LayoutInflater inflater = null;

    /**
     * The Images activity serves as the context, so the click handlers can start activities from
     * it. The list is kept by reference, so appends made to it later change getCount.
     */
    public CustomAdapter(Images activity, ArrayList<String> uris) {
        this.uris = uris;
        context = activity;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the URI string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView os_text;
        ImageView os_img;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A new row is inflated on every call because convertView is never reused, so the Holder
        // only groups the two views looked up just below.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.sample_gridlayout, null);
        holder.os_text = (TextView) rowView.findViewById(R.id.os_texts);
        holder.os_img = (ImageView) rowView.findViewById(R.id.os_images);
        holder.os_text.setText("a");
        Uri myUri = Uri.parse(uris.get(position));
        // Any exception thrown while setting the image is swallowed, which leaves that cell
        // without an image.
        try {
            holder.os_img.setImageURI(myUri);
        } catch (Exception e) {

        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,fullimage.class);
                // position is final and captured here, so each row's listener passes on the URI
                // string that the row was built from.
                intent.putExtra("uri",uris.get(position));
                context.startActivity(intent);
            }
        });
        return rowView;
    }

}
