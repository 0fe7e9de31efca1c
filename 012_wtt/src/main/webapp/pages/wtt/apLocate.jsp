<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ApLocateAction: success</title></head>
<body><h1>ApLocateAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
